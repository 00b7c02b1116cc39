/*
 * No-argument action that writes the int captured at construction into a Compose MutableIntState
 * and returns Unit; repeated calls write the same value.
 */
package app.ui.vidal;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;

public final class IntInvokeAction implements kotlin.jvm.functions.Function0 {
  public final int value;
  public final MutableIntState state;

  public IntInvokeAction(final int value, final MutableIntState state) {
    this.value = value;
    this.state = state;
  }

  @Override
  public final Object invoke() {
    this.state.setIntValue(this.value);
    return Unit.INSTANCE;
  }
}
