/*
 * Same record-at-a-time, closable contract as CSVWriter, kept as a separate type.
 */
package com.dravevan.csv.api.service.writer;

import java.io.IOException;

public interface ExcelWriter extends AutoCloseable {
    void writeRecord(final String[] values) throws IOException;
}
