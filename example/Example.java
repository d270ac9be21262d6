/*
 * Copies CSV from standard input to standard output through two producer lambdas, then prints the
 * meters collected in a simple registry. The command-line arguments become the header row. Each
 * input line is split on the delimiter and written back joined by it.
 */
import com.dravevan.csv.api.service.reader.CSVReader;
import com.dravevan.csv.api.service.reader.CSVReaderProducer;
import com.dravevan.csv.api.service.writer.CSVWriter;
import com.dravevan.csv.api.service.writer.CSVWriterProducer;

import io.micrometer.core.instrument.Meter;
import io.micrometer.core.instrument.Metrics;
import io.micrometer.core.instrument.simple.SimpleMeterRegistry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * Reads CSV from standard input through the library, with the column names given as arguments,
 * writes every row back to standard output, then prints the meters.
 */
public class Example {
  public static void main(String[] columns) throws Exception {
    SimpleMeterRegistry registry = new SimpleMeterRegistry();
    // The registry is added globally before any producer call, so meters created by those calls
    // are also kept here and can be listed at the end.
    Metrics.globalRegistry.add(registry);
    CSVReaderProducer readers = (reader, delimiter, names) -> new CSVReader() {
      public Iterator<String[]> iterator() {
        // Pattern.quote makes the delimiter literal, because split takes a regex and a delimiter
        // such as '|' or '.' would otherwise be a metacharacter.
        String separator = Pattern.quote(String.valueOf(delimiter));
        // The limit -1 keeps trailing empty fields, so "a,," gives three values, not one. Every
        // input line, the first included, is treated as a data row.
        return new BufferedReader(reader).lines().map(line -> line.split(separator, -1)).iterator();
      }

      public String[] getHeaders() {
        return names;
      }

      public void close() throws IOException {
        reader.close();
      }
    };
    // The header row is written as soon as the writer is made, so the output starts with the names
    // before any record.
    CSVWriterProducer writers = (appendable, delimiter, names) -> {
      CSVWriter writer = new CSVWriter() {
        public void writeRecord(String[] values) throws IOException {
          // Values are joined as they are, without quoting, and each record ends in a newline.
          appendable.append(String.join(String.valueOf(delimiter), values)).append('\n');
        }

        // Left empty so that closing the writer leaves System.out open.
        public void close() {}
      };
      writer.writeRecord(names);
      return writer;
    };

    // The two-argument get supplies the delimiter, and the writer takes its headers from the
    // reader. Resources close in reverse order, the writer first.
    try (CSVReader reader = readers.get(new InputStreamReader(System.in), columns);
        CSVWriter writer = writers.get(System.out, reader.getHeaders())) {
      Iterator<String[]> rows = reader.iterator();
      while (rows.hasNext()) {
        writer.writeRecord(rows.next());
      }
    }
    for (Meter meter : registry.getMeters()) {
      Meter.Id id = meter.getId();
      // Prints each meter's name, its tags and its current measurements.
      System.out.println(id.getName() + " " + id.getTags() + " " + meter.measure());
    }
  }
}
