package app.ui.vidal;

import fr.syvator.app.ui.vidal.VidalHomeFragment;

import kotlin.Unit;

public final class HomeFragmentStateLambda implements kotlin.jvm.functions.Function2 {
  public final VidalHomeFragment fragment;
  public final kotlin.jvm.functions.Function1 callback;
  public final kotlin.jvm.functions.Function1 otherCallback;
  public final VidalListUiState uiState;

  public HomeFragmentStateLambda(final VidalHomeFragment fragment, final kotlin.jvm.functions.Function1 callback, final kotlin.jvm.functions.Function1 otherCallback, final VidalListUiState uiState, final int flags) {
    this.fragment = fragment;
    this.callback = callback;
    this.otherCallback = otherCallback;
    this.uiState = uiState;
  }

  /**
   * Each call re-renders the fragment content with the same captured callbacks and state.
   */
  @Override
  public final Object invoke(final Object obj, final Object obj2) {
    final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
    // The change flags passed on are always derived from the constant 7.
    final int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
    this.fragment.content(this.callback, this.otherCallback, this.uiState, composer, changed);
    return Unit.INSTANCE;
  }
}
