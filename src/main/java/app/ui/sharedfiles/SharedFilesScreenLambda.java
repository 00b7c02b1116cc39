/*
 * Holds a view model, a callbacks object and four handlers for one
 * SharedFilesScreenKt2.SharedFilesScreen call, and replays them on invoke. The first argument is
 * cast to c1.k_2, the second is never read, and the result is always qk.f0_2.a. The flags value is
 * bm.a_2.n(1), not the constructor's $changed.
 */
package app.ui.sharedfiles;

import fr.syvator.app.ui.sharedfiles.SharedFilesCreationFormViewModel;
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel;
import fr.syvator.app.ui.sharedfiles.SharedFilesScreenKt2;

public final class SharedFilesScreenLambda implements el.p_2 {
  public final SharedFilesDetailsViewModel viewState;
  public final SharedFilesCreationFormViewModel.Callbacks callbacks;
  /**
   * onDismiss and onBack share type el.a_2, and onSelect and onValueChange share el.l_2, so
   * swapping them in the constructor or the call still compiles; their positions must match
   * SharedFilesScreen's parameters.
   */
  public final el.a_2 onDismiss;
  public final el.l_2 onSelect;
  public final el.l_2 onValueChange;
  public final el.a_2 onBack;

  public SharedFilesScreenLambda(
          final SharedFilesDetailsViewModel viewState,
          final SharedFilesCreationFormViewModel.Callbacks callbacks,
          final el.a_2 onDismiss,
          final el.l_2 onSelect,
          final el.l_2 onValueChange,
          final el.a_2 onBack,
          final int $changed) {
    this.viewState = viewState;
    this.callbacks = callbacks;
    this.onDismiss = onDismiss;
    this.onSelect = onSelect;
    this.onValueChange = onValueChange;
    this.onBack = onBack;
  }

  @Override
  public final Object invoke(final Object p1, final Object p2) {
    final c1.k_2 $composer2 = (c1.k_2) p1;
    SharedFilesScreenKt2.SharedFilesScreen(this.viewState, this.callbacks, this.onDismiss, this.onSelect, this.onValueChange, this.onBack, $composer2, bm.a_2.n(1));
    return qk.f0_2.a;
  }
}
