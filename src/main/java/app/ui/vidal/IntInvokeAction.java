package app.ui.vidal;

import app.util2.n1_2;

import kotlin.Unit;

public final class IntInvokeAction implements kotlin.jvm.functions.Function0 {
  public final int value;
  public final n1_2 state;

  public IntInvokeAction(final int value, final n1_2 state) {
    this.value = value;
    this.state = state;
  }

  @Override
  public final Object invoke() {
    // Forwards the same stored value to the state on every call.
    this.state.f(this.value);
    return Unit.INSTANCE;
  }
}
