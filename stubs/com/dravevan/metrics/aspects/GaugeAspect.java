// Stand-in for the maker's metrics library, which no registry serves: the Micrometer gauge
// method.active shows the calls of the advised method in progress.
package com.dravevan.metrics.aspects;

import io.micrometer.core.instrument.Metrics;
import io.micrometer.core.instrument.Tags;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.aspectj.lang.ProceedingJoinPoint;

public class GaugeAspect {
  private static final GaugeAspect INSTANCE = new GaugeAspect();

  // Held here, since a gauge only keeps a weak reference to what it reads.
  private final Map<Tags, AtomicInteger> active = new ConcurrentHashMap<>();

  public static GaugeAspect aspectOf() {
    return INSTANCE;
  }

  public Object doGauge(ProceedingJoinPoint point) {
    AtomicInteger calls = active.computeIfAbsent(
        Advice.tags(point), tags -> Metrics.gauge("method.active", tags, new AtomicInteger()));
    calls.incrementAndGet();
    try {
      return Advice.proceed(point);
    } finally {
      calls.decrementAndGet();
    }
  }
}
