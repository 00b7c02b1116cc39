package app.vidal.typesubst;

public final class WrappedTypeProvider implements kotlin.jvm.functions.Function0 {
  public final SubstitutableType type;

  public WrappedTypeProvider(final SubstitutableType type) {
    this.type = type;
  }

  @Override
  public final Object invoke() {
    // A new wrapper is built from the current bounds on every call.
    return new dn.g_2(this.type.getBounds());
  }
}
