/*
 * Returns ShimmerDefaults.defaultTheme each time invoke is called.
 */
package app.provider;

import functions.Function0;

public final class ValueSupplier implements Function0 {
  @Override
  public final Object invoke() {
    return ShimmerDefaults.defaultTheme;
  }
}
