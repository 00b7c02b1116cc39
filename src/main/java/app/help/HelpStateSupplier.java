/*
 * Reads a Compose state on demand: kind 0 returns the error of a BugReportViewModel.UiState, and
 * any other kind returns the size of a Set, boxed as an Integer. The state must hold the type that
 * its kind expects.
 */
package app.help;

import androidx.compose.runtime.MutableState;

import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class HelpStateSupplier implements Function0 {
  public final int kind;

  public final MutableState state;

  public HelpStateSupplier(MutableState state, int kind) {
    this.kind = kind;
    this.state = state;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        return (((BugReportViewModel.UiState)state.getValue()).getError());
      default:
        return Integer.valueOf(((Set)state.getValue()).size());
    }
  }
}
