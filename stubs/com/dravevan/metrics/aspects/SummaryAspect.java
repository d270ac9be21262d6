// Stand-in for the maker's metrics library, which no registry serves: records each call's
// elapsed milliseconds in the Micrometer distribution summary method.summary.
package com.dravevan.metrics.aspects;

import io.micrometer.core.instrument.Metrics;

import org.aspectj.lang.ProceedingJoinPoint;

public class SummaryAspect {
  private static final SummaryAspect INSTANCE = new SummaryAspect();

  public static SummaryAspect aspectOf() {
    return INSTANCE;
  }

  public Object doSummary(ProceedingJoinPoint point) {
    long start = System.nanoTime();
    try {
      return Advice.proceed(point);
    } finally {
      double millis = (System.nanoTime() - start) / 1e6;
      Metrics.summary("method.summary", Advice.tags(point)).record(millis);
    }
  }
}
