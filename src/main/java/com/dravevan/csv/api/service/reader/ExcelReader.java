/*
 * Same shape as CSVReader: a row iterator, a header array, and closeable.
 */
package com.dravevan.csv.api.service.reader;

import java.util.Iterator;

public interface ExcelReader extends AutoCloseable {
  Iterator<String[]> iterator();

  String[] getHeaders();
}
