/*
 * Holds the modifier builder, view model and close handler for one
 * SharedFilesDetailHost.SharedFilesDetail call and replays them when invoked. The first argument
 * is cast to c1.k_2 and the second is ignored. The flags value is bm.a_2.n(1), whatever $changed
 * the constructor received.
 */
package app.ui.sharedfiles;

public final class SharedFilesHeaderLambda implements el.p_2 {
  public final androidx.compose.ui.d_2.a_2 modifierBuilder;
  public final SharedFilesInvitationViewModel viewModel;
  public final el.a_2 onClose;

  public SharedFilesHeaderLambda(
          final androidx.compose.ui.d_2.a_2 modifierBuilder,
          final SharedFilesInvitationViewModel viewModel,
          final el.a_2 onClose,
          final int $changed) {
    this.modifierBuilder = modifierBuilder;
    this.viewModel = viewModel;
    this.onClose = onClose;
  }

  @Override
  public final Object invoke(final Object p1, final Object p2) {
    final c1.k_2 $composer2 = (c1.k_2) p1;
    SharedFilesDetailHost.SharedFilesDetail(this.modifierBuilder, this.viewModel, this.onClose, $composer2, bm.a_2.n(1));
    return qk.f0_2.a;
  }
}
