package app.ui.vidal;

import app.util2.p1_2;

import qk.f0_2;

public final class SetTrueStateAction implements el.a_2 {
  public final int variant;
  public final p1_2 state;

  /**
   * Argument order is state first, then variant, which differs from the field order.
   */
  public SetTrueStateAction(final p1_2 state, final int variant) {
    this.variant = variant;
    this.state = state;
  }

  @Override
  public final Object c() {
    // Both variants set the state to true.
    switch (this.variant) {
      case 0:
        this.state.setValue(Boolean.TRUE);
        return f0_2.a;
      default:
        this.state.setValue(Boolean.TRUE);
        return f0_2.a;
    }
  }
}
