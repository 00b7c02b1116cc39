/*
 * A one-argument function that ignores its argument and returns the boolean fixed at construction,
 * boxed.
 */
package app.ui.sharedfiles;

public final class ConstantFormPredicate implements kotlin.jvm.functions.Function1 {
  public final boolean value;

  public ConstantFormPredicate(final boolean value) {
    this.value = value;
  }

  @Override
  public final Object invoke(final Object form) {
    return Boolean.valueOf(value);
  }
}
