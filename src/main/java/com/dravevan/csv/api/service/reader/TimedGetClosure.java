/*
 * Closure handed to the summary aspect: proceeding calls getTimed with the captured state array,
 * and the arguments passed to run are ignored.
 */
package com.dravevan.csv.api.service.reader;

import java.io.Reader;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TimedGetClosure extends AroundClosure {
  public TimedGetClosure(Object[] state) {
    super(state);
  }

  public Object run(Object[] args) {
    return CSVReaderProducer.getTimed(
        (CSVReaderProducer) state[0], (Reader) state[1], (String[]) state[2], (JoinPoint) state[3]);
  }
}
