/*
 * Adapts the activity's renderState call to a two-argument composable function: each invoke passes
 * the stored view model and state provider, together with the incoming composer, to renderState
 * and returns Unit.
 */
package app.benchmark;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import fr.syvator.app.benchmark.BenchmarkActivity;

import kotlin.Unit;

public final class BenchmarkContent implements Function2 {
  public final  BenchmarkActivity activity;

  public final  UiState viewModel;

  public final  Function0 stateProvider;


  public BenchmarkContent(
       BenchmarkActivity activity,
       UiState viewModel,
       Function0 stateProvider,
       int flags) {

    this.activity = activity;
    this.viewModel = viewModel;
    this.stateProvider = stateProvider;
  }

  @Override
  public final Object invoke(Object o1, Object o2) {

    Composer composer = (Composer ) o1;
    ((Integer) o2).getClass();
    int index = BenchmarkActivity.DEFAULT_INDEX;
    // The change mask is computed from the constant 1, not from the second invoke argument, which
    // is only checked to be an Integer.
    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags( 0b0000_0001 );

    activity.renderState(
        viewModel,
        stateProvider,
        composer,
        changed );

    return Unit.INSTANCE;
  }
}
