package app.ui.sharedfiles;

/**
 * Replays the stored arguments into SharedFilesDetailHost.SharedFilesDetail on each invoke; p1
 * must be a androidx.compose.runtime.Composer and p2 is ignored.
 */
public final class SharedFilesHeaderLambda implements kotlin.jvm.functions.Function2 {
  public final androidx.compose.ui.Modifier.Companion modifierBuilder;
  public final SharedFilesInvitationViewModel viewModel;
  public final kotlin.jvm.functions.Function0 onClose;

  public SharedFilesHeaderLambda(
          final androidx.compose.ui.Modifier.Companion modifierBuilder,
          final SharedFilesInvitationViewModel viewModel,
          final kotlin.jvm.functions.Function0 onClose,
          final int $changed) {
    this.modifierBuilder = modifierBuilder;
    this.viewModel = viewModel;
    this.onClose = onClose;
  }

  @Override
  public final Object invoke(final Object p1, final Object p2) {
    final androidx.compose.runtime.Composer $composer2 = (androidx.compose.runtime.Composer) p1;
    SharedFilesDetailHost.SharedFilesDetail(this.modifierBuilder, this.viewModel, this.onClose, $composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
    return kotlin.Unit.INSTANCE;
  }
}
