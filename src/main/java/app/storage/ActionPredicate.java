/*
 * Adapts a FormConfigurator into a Predicate by casting its invoke result to Boolean, so a null or
 * non-Boolean result throws.
 */
package app.storage;

import app.ui.form.FormConfigurator;

import java.util.function.Predicate;

public final class ActionPredicate implements Predicate<Object> {

  public final FormConfigurator invoker;

  public ActionPredicate(FormConfigurator invoker) {
    this.invoker = invoker;
  }

  @Override
  public boolean test(Object action) {
    return (Boolean) invoker.invoke(action);
  }
}
