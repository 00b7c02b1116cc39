/*
 * No-argument action that sets a Compose MutableState to Boolean.TRUE when invoked and returns
 * Unit.
 */
package app.ui.vidal;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class SetTrueStateAction implements kotlin.jvm.functions.Function0 {
  public final int variant;
  public final MutableState state;

  public SetTrueStateAction(final MutableState state, final int variant) {
    this.variant = variant;
    this.state = state;
  }

  @Override
  public final Object invoke() {
    // Both variants set the state to true.
    switch (this.variant) {
      // Invoking the action again leaves the state true; nothing in this class ever sets it back
      // to false.
      case 0:
        this.state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
      default:
        this.state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
  }
}
