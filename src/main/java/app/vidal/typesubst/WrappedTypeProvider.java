/*
 * Supplier that wraps the stored type's bounds in a new dn.g_2 on each call, calling getBounds()
 * again every time.
 */
package app.vidal.typesubst;

public final class WrappedTypeProvider implements el.a_2 {
  public final SubstitutableType type;

  public WrappedTypeProvider(final SubstitutableType type) {
    this.type = type;
  }

  @Override
  public final Object c() {
    return new dn.g_2(this.type.getBounds());
  }
}
