/*
 * Supplier that returns the List it was constructed with on every call, as the same reference; a
 * null list comes back as null.
 */
package app.vidal.typesubst;

import java.util.List;

public final class ConstantListProvider implements kotlin.jvm.functions.Function0 {
  public final List list;

  public ConstantListProvider(final List list) {
    this.list = list;
  }

  @Override
  public final Object invoke() {
    return this.list;
  }
}
