package app.storage;

import app.cache.ObjectInvoker;

import java.util.function.Predicate;

public final class ObjectPredicate implements Predicate<Object> {

  public final ObjectInvoker invoker;

  public ObjectPredicate(ObjectInvoker invoker) {
    this.invoker = invoker;
  }

  @Override
  public boolean test(Object o) {
    // Unboxing throws if the invoker returns null or a non-Boolean.
    return (Boolean) invoker.invoke(o);
  }
}
