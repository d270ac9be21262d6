// Stand-in for the maker's metrics library, which no registry serves: records each call's
// duration in the Micrometer timer method.timer.
package com.dravevan.metrics.aspects;

import io.micrometer.core.instrument.Metrics;

import org.aspectj.lang.ProceedingJoinPoint;

public class TimerAspect {
  private static final TimerAspect INSTANCE = new TimerAspect();

  public static TimerAspect aspectOf() {
    return INSTANCE;
  }

  public Object doTimer(ProceedingJoinPoint point) {
    return Metrics.timer("method.timer", Advice.tags(point)).record(() -> Advice.proceed(point));
  }
}
