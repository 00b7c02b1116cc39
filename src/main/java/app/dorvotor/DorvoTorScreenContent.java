package app.dorvotor;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Replays one DorvoTorList call with the captured view model, state and handlers.
 */
public final class DorvoTorScreenContent implements Function2 {
   public final kotlinx.collections.immutable.ImmutableList $viewModel;
   public final PaddingValues $state;
   public final Function1 $onSelect;
   public final Function1 $onDismiss;
   public final int $$changed;

   public DorvoTorScreenContent(
      kotlinx.collections.immutable.ImmutableList viewModel, PaddingValues state, Function1 onSelect, Function1 onDismiss, int changed
   ) {
      this.$viewModel = viewModel;
      this.$state = state;
      this.$onSelect = onSelect;
      this.$onDismiss = onDismiss;
      this.$$changed = changed;
   }

   @Override
   public final Object invoke(Object invokeComposer, Object invokeChanged) {
      Composer composer = (Composer)invokeComposer;
      ((Integer)invokeChanged).intValue();
      // Stored flags with bit 0 forced on, e.g. 0 becomes 1; invokeChanged is unboxed but unused.
      int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
      DorvoTorScreen.DorvoTorList(this.$viewModel, this.$state, this.$onSelect, this.$onDismiss, composer, changed);
      return Unit.INSTANCE;
   }
}
