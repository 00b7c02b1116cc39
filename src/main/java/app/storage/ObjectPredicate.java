/*
 * Wraps a Kotlin one-argument function as a Predicate, casting its result to Boolean, which throws
 * on a null or non-Boolean result.
 */
package app.storage;

import kotlin.jvm.functions.Function1;

import java.util.function.Predicate;

public final class ObjectPredicate implements Predicate<Object> {

  public final Function1 invoker;

  public ObjectPredicate(Function1 invoker) {
    this.invoker = invoker;
  }

  @Override
  public boolean test(Object o) {
    return (Boolean) invoker.invoke(o);
  }
}
