// Stand-in for the maker's metrics library, which no registry serves: counts each call of the
// advised method in the Micrometer counter method.calls, whether it returns or throws.
package com.dravevan.metrics.aspects;

import io.micrometer.core.instrument.Metrics;

import org.aspectj.lang.ProceedingJoinPoint;

public class CounterAspect {
  private static final CounterAspect INSTANCE = new CounterAspect();

  public static CounterAspect aspectOf() {
    return INSTANCE;
  }

  public Object doCounter(ProceedingJoinPoint point) {
    Metrics.counter("method.calls", Advice.tags(point)).increment();
    return Advice.proceed(point);
  }
}
