/*
 * Checks that the varargs get of CSVReaderProducer hands its reader, a comma and the column names
 * to the lambda. It also checks that each call is counted, timed, summarised, tracked as active
 * and logged, whether it returns or throws. A simple registry and a log handler are attached to
 * the global registry and the logger before each test and detached after it.
 */
package com.dravevan.csv.api.service.reader;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.micrometer.core.instrument.Metrics;
import io.micrometer.core.instrument.simple.SimpleMeterRegistry;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CSVReaderProducerTest {
  /**
   * Meter tags and the logger name use the producer interface's name, since that type declares
   * get.
   */
  private static final String CLASS = CSVReaderProducer.class.getName();

  private final SimpleMeterRegistry registry = new SimpleMeterRegistry();
  private final Logger logger = Logger.getLogger(CLASS);
  private final List<LogRecord> records = new ArrayList<>();
  /**
   * Collects every record the logger publishes, so tests can count entry and exit messages.
   */
  private final Handler handler = new Handler() {
    public void publish(LogRecord record) {
      records.add(record);
    }

    public void flush() {}

    public void close() {}
  };

  @BeforeEach
  void addRegistryAndHandler() {
    Metrics.globalRegistry.add(registry);
    logger.addHandler(handler);
  }

  @AfterEach
  void removeRegistryAndHandler() {
    Metrics.globalRegistry.remove(registry);
    logger.removeHandler(handler);
  }

  /**
   * Reads the gauge of get calls in progress, which should be 1 inside the producer and 0
   * afterwards.
   */
  private double active() {
    return registry.get("method.active").tags("class", CLASS, "method", "get").gauge().value();
  }

  @Test
  void getRunsTheInstrumentedChainAndHandsACommaToTheProducer() throws IOException {
    CSVReader csvReader = new EmptyReader();
    Reader reader = new StringReader("1,2");
    List<Object> seen = new ArrayList<>();
    // The lambda records what it receives, plus the gauge value at that moment, to prove it ran
    // inside the instrumented call.
    CSVReaderProducer producer = (given, delimiter, columns) -> {
      seen.addAll(List.of(given, delimiter, columns, active()));
      return csvReader;
    };

    assertSame(csvReader, producer.get(reader, "a", "b"));
    assertSame(reader, seen.get(0));
    assertEquals(',', seen.get(1));
    assertArrayEquals(new String[] {"a", "b"}, (String[]) seen.get(2));
    // The expected value is 1.0 because the gauge reads as a double and the call was still
    // running.
    assertEquals(1.0, seen.get(3));
    assertEquals(1, registry.get("method.calls").tags("class", CLASS, "method", "get").counter()
        .count());
    assertEquals(1, registry.get("method.summary").tags("method", "get").summary().count());
    assertEquals(1, registry.get("method.timer").tags("class", CLASS).timer().count());
    assertEquals(0, active());
    // One record is logged on entry and one on exit.
    assertEquals(2, records.size());
    assertEquals(Level.INFO, records.get(0).getLevel());
  }

  @Test
  void getRethrowsTheProducersIOExceptionUnwrapped() {
    IOException failure = new IOException("unreadable");
    CSVReaderProducer producer = (reader, delimiter, columns) -> {
      throw failure;
    };

    // The checked IOException must reach the caller as the same object, not wrapped in another
    // exception.
    assertSame(failure, assertThrows(IOException.class, () -> producer.get(new StringReader(""))));
    assertEquals(1, registry.get("method.calls").counter().count());
    assertEquals(0, active());
    // Record 1 is the exit record, which carries the thrown exception.
    assertSame(failure, records.get(1).getThrown());
  }

  /**
   * A minimal CSVReader returned by the producer; its contents are never read.
   */
  private static class EmptyReader implements CSVReader {
    public Iterator<String[]> iterator() {
      return List.<String[]>of().iterator();
    }

    public String[] getHeaders() {
      return new String[0];
    }

    public void close() {}
  }
}
