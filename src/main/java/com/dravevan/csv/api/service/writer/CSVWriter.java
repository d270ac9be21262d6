/*
 * Contract for writing records one string array at a time; callers close it when done.
 */
package com.dravevan.csv.api.service.writer;

import java.io.IOException;

public interface CSVWriter extends AutoCloseable {

  void writeRecord(final String[] values) throws IOException;
}
