/*
 * Creates CSVReader instances from a character stream, and implementations supply only the
 * three-argument get with an explicit delimiter. The two-argument default get passes the call
 * through a chain of aspect advice. Each step wraps the same four-slot state array in an
 * AroundClosure and hands it to the next aspect. The innermost step calls the three-argument get
 * with a comma. GET_STATIC_PART is built once and shared by the join point of every call.
 */
package com.dravevan.csv.api.service.reader;

import com.dravevan.logging.aspects.InfoMethodLoggerAspect;
import com.dravevan.metrics.aspects.CounterAspect;
import com.dravevan.metrics.aspects.GaugeAspect;
import com.dravevan.metrics.aspects.SummaryAspect;
import com.dravevan.metrics.aspects.TimerAspect;

import java.io.IOException;
import java.io.Reader;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@FunctionalInterface
public interface CSVReaderProducer {
  /**
   * Built once when the interface initializes. Every two-argument get call reuses it, so all
   * aspects see one fixed signature describing get(Reader, String...).
   */
  JoinPoint.StaticPart GET_STATIC_PART = createGetStaticPart();

  static JoinPoint.StaticPart createGetStaticPart() {
    Factory factory = new Factory("CSVReaderProducer.java", CSVReaderProducer.class);
    return factory.makeSJP(
        JoinPoint.METHOD_EXECUTION,
        factory.makeMethodSig(
            "81",
            "get",
            "com.dravevan.csv.api.service.reader.CSVReaderProducer",
            "java.io.Reader:[Ljava.lang.String;",
            "reader:columns",
            "java.io.IOException",
            "com.dravevan.csv.api.service.reader.CSVReader"),
        9);
  }

  /**
   * This is the only abstract method, so a lambda can implement the interface; the two-argument
   * default ends up here.
   */
  CSVReader get(Reader reader, char delimiter, String... columns) throws IOException;

  // runs through counter -> summary -> timer -> gauge -> info logging before delegating
  default CSVReader get(Reader reader, String... columns) throws IOException {
    // The producer is both the executing object and the target, and reader and columns become the
    // join point's arguments.
    JoinPoint point = Factory.makeJP(GET_STATIC_PART, this, this, reader, columns);
    CounterAspect aspect = CounterAspect.aspectOf();
    // The slot order (producer, reader, columns, point) must match the casts in each closure's
    // run; reordering causes a ClassCastException.
    Object[] state = new Object[] {this, reader, columns, point};
    // The cast assumes the counter aspect hands back the CSVReader produced further down the
    // chain.
    return (CSVReader)
        aspect.doCounter(
            new SummarizedGetClosure(state).linkClosureAndJoinPoint(69648));
  }

  static CSVReader getDelimited(
      CSVReaderProducer producer, Reader reader, String[] columns, JoinPoint point) {
    try {
      // A comma is the delimiter that the two-argument get always applies.
      return producer.get(reader, ',', columns);
    } catch (Throwable thrown) {
      // An IOException from the call propagates unwrapped, even though this method declares no
      // checked exception.
      throw rethrow(thrown);
    }
  }

  static CSVReader getInfoLogged(
      CSVReaderProducer producer, Reader reader, String[] columns, JoinPoint point) {
    // This is the last aspect before the actual read; its closure calls getDelimited.
    InfoMethodLoggerAspect aspect = InfoMethodLoggerAspect.aspectOf();
    Object[] state = new Object[] {producer, reader, columns, point};
    return (CSVReader)
        aspect.doPublicAround(
            new DelimitedGetClosure(state).linkClosureAndJoinPoint(69648));
  }

  static CSVReader getGauged(
      CSVReaderProducer producer, Reader reader, String[] columns, JoinPoint point) {
    GaugeAspect aspect = GaugeAspect.aspectOf();
    Object[] state = new Object[] {producer, reader, columns, point};
    return (CSVReader)
        aspect.doGauge(
            new InfoLoggedGetClosure(state).linkClosureAndJoinPoint(69648));
  }

  static CSVReader getTimed(
      CSVReaderProducer producer, Reader reader, String[] columns, JoinPoint point) {
    TimerAspect aspect = TimerAspect.aspectOf();
    Object[] state = new Object[] {producer, reader, columns, point};
    return (CSVReader)
        aspect.doTimer(
            new GaugedGetClosure(state).linkClosureAndJoinPoint(69648));
  }

  static CSVReader getSummarized(
      CSVReaderProducer producer, Reader reader, String[] columns, JoinPoint point) {
    SummaryAspect aspect = SummaryAspect.aspectOf();
    Object[] state = new Object[] {producer, reader, columns, point};
    return (CSVReader)
        aspect.doSummary(
            new TimedGetClosure(state).linkClosureAndJoinPoint(69648));
  }

  // rethrows any throwable unchecked, preserving checked exceptions
  @SuppressWarnings("unchecked")
  static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable is thrown unchanged; the RuntimeException
    // return type only lets callers write throw rethrow(...).
    throw (T) thrown;
  }
}
