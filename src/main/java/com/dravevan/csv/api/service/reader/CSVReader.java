/*
 * Exposes parsed rows as string arrays and the header row; closeable.
 */
package com.dravevan.csv.api.service.reader;

import java.util.Iterator;

public interface CSVReader extends AutoCloseable {
  Iterator<String[]> iterator();

  String[] getHeaders();
}
