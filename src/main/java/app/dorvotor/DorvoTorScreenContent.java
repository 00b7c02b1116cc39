/*
 * Captures the arguments of one DorvoTorScreen.DorvoTorList call and repeats that call, with the
 * composer object it is given, each time invoke runs, returning f0_2.a.
 */
package app.dorvotor;

import image.decode.p1_2;

import app.util2.k_2;

import el.l_2;
import el.p_2;

import qk.f0_2;

/**
 * Replays one DorvoTorList call with the captured view model, state and handlers.
 */
public final class DorvoTorScreenContent implements p_2 {
   public final yn.b_2 $viewModel;
   public final p1_2 $state;
   public final l_2 $onSelect;
   public final l_2 $onDismiss;
   public final int $$changed;

   public DorvoTorScreenContent(
      yn.b_2 viewModel, p1_2 state, l_2 onSelect, l_2 onDismiss, int changed
   ) {
      this.$viewModel = viewModel;
      this.$state = state;
      this.$onSelect = onSelect;
      this.$onDismiss = onDismiss;
      this.$$changed = changed;
   }

   @Override
   public final Object invoke(Object invokeComposer, Object invokeChanged) {
      k_2 composer = (k_2)invokeComposer;
      ((Integer)invokeChanged).intValue();
      // Bit 0 is set on the stored flags before they go through bm.a_2.n, so a stored 4 becomes 5
      // and a stored 5 stays 5.
      int changed = bm.a_2.n(this.$$changed | 1);
      DorvoTorScreen.DorvoTorList(this.$viewModel, this.$state, this.$onSelect, this.$onDismiss, composer, changed);
      return f0_2.a;
   }
}
