package app.ui.sharedfiles;

public final class BooleanStateAction implements el.a_2 {
  public final int kind;
  public final c1.p1_2 state;

  public BooleanStateAction(final c1.p1_2 state, final int kind) {
    this.kind = kind;
    this.state = state;
  }

  @Override
  public final Object c() {
    int ifCondition = kind;
    Object result;
    switch (ifCondition) {
      // Kind 0 always clears the state; any other kind flips it, so true becomes false.
      case 0:
        state.setValue(false);
        result = qk.f0_2.a;
        break;
      default:
        // The state must hold a non-null Boolean, or the cast or unboxing fails.
        boolean toggled = ((Boolean)state.getValue()).booleanValue() ^ true;
        state.setValue(toggled);
        result = qk.f0_2.a;
    }
    return result;
  }
}
