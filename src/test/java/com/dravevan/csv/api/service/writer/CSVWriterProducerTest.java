/*
 * Checks that the varargs get of CSVWriterProducer passes its appendable, a comma as delimiter and
 * the column names to the lambda. It also checks that get returns the lambda's writer unchanged.
 */
package com.dravevan.csv.api.service.writer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class CSVWriterProducerTest {
  @Test
  void getHandsACommaToTheProducer() throws IOException {
    CSVWriter writer = new CSVWriter() {
      public void writeRecord(String[] values) {}

      public void close() {}
    };
    StringBuilder appendable = new StringBuilder();
    List<Object> seen = new ArrayList<>();
    // The lambda keeps what it receives, so each argument can be checked after the call.
    CSVWriterProducer producer = (given, delimiter, columns) -> {
      seen.addAll(List.of(given, delimiter, columns));
      return writer;
    };

    assertSame(writer, producer.get(appendable, "a", "b"));
    assertSame(appendable, seen.get(0));
    assertEquals(',', seen.get(1));
    assertArrayEquals(new String[] {"a", "b"}, (String[]) seen.get(2));
  }
}
