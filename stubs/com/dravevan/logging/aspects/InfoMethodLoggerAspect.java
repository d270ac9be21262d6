// Stand-in for the maker's logging library, which no registry serves: logs each call of the
// advised method at INFO through java.util.logging, on entry with its arguments and on exit with
// its result or throwable.
package com.dravevan.logging.aspects;

import com.dravevan.metrics.aspects.Advice;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.aspectj.lang.ProceedingJoinPoint;

public class InfoMethodLoggerAspect {
  private static final InfoMethodLoggerAspect INSTANCE = new InfoMethodLoggerAspect();

  public static InfoMethodLoggerAspect aspectOf() {
    return INSTANCE;
  }

  public Object doPublicAround(ProceedingJoinPoint point) {
    Logger logger = Logger.getLogger(point.getSignature().getDeclaringTypeName());
    String method = point.getSignature().getName();
    logger.info(() -> "Entering " + method + " with " + Arrays.deepToString(point.getArgs()));
    try {
      Object result = Advice.proceed(point);
      logger.info(() -> "Exiting " + method + " with " + result);
      return result;
    } catch (Throwable thrown) {
      logger.log(Level.INFO, thrown, () -> "Exiting " + method + " with " + thrown);
      throw thrown;
    }
  }
}
