/*
 * Two-argument function object that calls the fragment's content method with the two callbacks and
 * the UI state captured at construction. The first argument is cast to c1.k_2 and passed on, along
 * with the result of bm.a_2.n(7).
 */
package app.ui.vidal;

import fr.syvator.app.ui.vidal.VidalHomeFragment;

import qk.f0_2;

public final class HomeFragmentStateLambda implements el.p_2 {
  public final VidalHomeFragment fragment;
  public final el.l_2 callback;
  public final el.l_2 otherCallback;
  public final VidalListUiState uiState;

  public HomeFragmentStateLambda(final VidalHomeFragment fragment, final el.l_2 callback, final el.l_2 otherCallback, final VidalListUiState uiState, final int flags) {
    this.fragment = fragment;
    this.callback = callback;
    this.otherCallback = otherCallback;
    this.uiState = uiState;
  }

  @Override
  public final Object invoke(final Object obj, final Object obj2) {
    final c1.k_2 composer = (c1.k_2) obj;
    final int changed = bm.a_2.n(7);
    // Each invocation passes the same captured callbacks and state, so every call renders from the
    // values fixed when this object was built.
    this.fragment.content(this.callback, this.otherCallback, this.uiState, composer, changed);
    return f0_2.a;
  }
}
