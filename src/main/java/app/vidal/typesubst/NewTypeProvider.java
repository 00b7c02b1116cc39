/*
 * Supplier that builds a new NewType around the stored type on every call, so no instance is
 * shared between calls.
 */
package app.vidal.typesubst;

public final class NewTypeProvider implements el.a_2 {
  public final SubstitutableType type;

  public NewTypeProvider(final SubstitutableType type) {
    this.type = type;
  }

  @Override
  public final Object c() {
    return new NewType(this.type);
  }
}
