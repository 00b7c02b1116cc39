package app.vidal.typesubst;

public final class NewTypeProvider implements kotlin.jvm.functions.Function0 {
  public final SubstitutableType type;

  public NewTypeProvider(final SubstitutableType type) {
    this.type = type;
  }

  @Override
  public final Object invoke() {
    // Each call yields a fresh NewType over the same source type.
    return new NewType(this.type);
  }
}
