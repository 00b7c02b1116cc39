package app.ui.chat;

public final class InitialStateProvider implements el.a_2 {
  public final int kind;

  public InitialStateProvider(final int kind) {
    this.kind = kind;
  }

  @Override
  public final Object c() {
    // Kind 0 builds a new value on every call; any other kind returns qk.f0_2.a.
    switch (kind) {
      case 0:
        return fo.h0_2.h(new c3.p0_2(6, 0L, ""), c1.y3_2.a);
      default:
        return qk.f0_2.a;
    }
  }
}
