/*
 * Builds an ExcelReader for a named sheet from a character Reader, and may throw IOException.
 */
package com.dravevan.csv.api.service.reader;

import java.io.IOException;
import java.io.Reader;

@FunctionalInterface
public interface ExcelReaderProducer {
  ExcelReader get(String sheetName, Reader excelReader) throws IOException;
}
