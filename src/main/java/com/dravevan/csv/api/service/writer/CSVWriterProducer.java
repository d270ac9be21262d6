/*
 * Builds a CSVWriter over any Appendable for the given column names, with a chosen delimiter.
 */
package com.dravevan.csv.api.service.writer;

import java.io.IOException;

@FunctionalInterface
public interface CSVWriterProducer {

  default CSVWriter get(final Appendable appendable, final String... columns) throws IOException {
    // Without a delimiter, a comma is used.
    return get(appendable, ',', columns);
  }

  CSVWriter get(final Appendable appendable, final char delimiter, final String... columns)
      throws IOException;
}
