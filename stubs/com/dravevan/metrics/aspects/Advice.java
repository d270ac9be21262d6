// Stand-in helper shared by the aspect stand-ins in stubs/; not part of the maker's libraries.
package com.dravevan.metrics.aspects;

import io.micrometer.core.instrument.Tags;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;

public final class Advice {
  private Advice() {}

  /**
   * Proceeds once and rethrows whatever proceed throws as it is, checked exceptions included.
   */
  @SuppressWarnings("unchecked")
  public static <T extends Throwable> Object proceed(ProceedingJoinPoint point) throws T {
    try {
      return point.proceed();
    } catch (Throwable thrown) {
      throw (T) thrown;
    }
  }

  /**
   * The class and method tags of the advised method.
   */
  static Tags tags(ProceedingJoinPoint point) {
    Signature signature = point.getSignature();
    return Tags.of("class", signature.getDeclaringTypeName(), "method", signature.getName());
  }
}
