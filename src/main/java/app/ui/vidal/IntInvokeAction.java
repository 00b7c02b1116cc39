package app.ui.vidal;

import app.util2.n1_2;

import qk.f0_2;

public final class IntInvokeAction implements el.a_2 {
  public final int value;
  public final n1_2 state;

  public IntInvokeAction(final int value, final n1_2 state) {
    this.value = value;
    this.state = state;
  }

  @Override
  public final Object c() {
    // Forwards the same stored value to the state on every call.
    this.state.f(this.value);
    return f0_2.a;
  }
}
