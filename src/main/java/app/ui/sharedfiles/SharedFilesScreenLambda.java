package app.ui.sharedfiles;

import fr.syvator.app.ui.sharedfiles.SharedFilesCreationFormViewModel;
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel;
import fr.syvator.app.ui.sharedfiles.SharedFilesScreenKt2;

/**
 * Stores the arguments of SharedFilesScreen and replays them on each invoke.
 */
public final class SharedFilesScreenLambda implements kotlin.jvm.functions.Function2 {
  public final SharedFilesDetailsViewModel viewState;
  public final SharedFilesCreationFormViewModel.Callbacks callbacks;
  public final kotlin.jvm.functions.Function0 onDismiss;
  public final kotlin.jvm.functions.Function1 onSelect;
  public final kotlin.jvm.functions.Function1 onValueChange;
  public final kotlin.jvm.functions.Function0 onBack;

  public SharedFilesScreenLambda(
          final SharedFilesDetailsViewModel viewState,
          final SharedFilesCreationFormViewModel.Callbacks callbacks,
          final kotlin.jvm.functions.Function0 onDismiss,
          final kotlin.jvm.functions.Function1 onSelect,
          final kotlin.jvm.functions.Function1 onValueChange,
          final kotlin.jvm.functions.Function0 onBack,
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
    // p1 must be a androidx.compose.runtime.Composer or the cast fails; p2 is never read.
    final androidx.compose.runtime.Composer $composer2 = (androidx.compose.runtime.Composer) p1;
    SharedFilesScreenKt2.SharedFilesScreen(this.viewState, this.callbacks, this.onDismiss, this.onSelect, this.onValueChange, this.onBack, $composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
    // invoke always returns kotlin.Unit.INSTANCE.
    return kotlin.Unit.INSTANCE;
  }
}
