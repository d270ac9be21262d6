/*
 * Innermost closure of the get chain: when the info-logging aspect proceeds, run ignores its
 * arguments and calls getDelimited with the captured state.
 */
package com.dravevan.csv.api.service.reader;

import java.io.Reader;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DelimitedGetClosure extends AroundClosure {
  public DelimitedGetClosure(Object[] state) {
    super(state);
  }

  public Object run(Object[] args) {
    return CSVReaderProducer.getDelimited(
        (CSVReaderProducer) state[0], (Reader) state[1], (String[]) state[2], (JoinPoint) state[3]);
  }
}
