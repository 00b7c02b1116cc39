/*
 * Runs a one-time step once the activity's context becomes available: the activity's injected flag
 * stops repeats, and its generated component is cast to InjectorEntryPoint.
 */
package app.benchmark;

import fr.syvator.app.benchmark.BenchmarkActivity;

public final class BenchmarkInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {

  public final BenchmarkBaseActivity activity;


  public BenchmarkInjectListener(
      BenchmarkBaseActivity activity) {

    this.activity = activity;
  }


  @Override
  public final void onContextAvailable(android.content.Context owner) {

    BenchmarkBaseActivity activity = this.activity;

    if (!activity.injected ) {

      // The flag is set before the component is fetched, so a later callback skips this block even
      // if the cast below throws.
      activity.injected = true;
      InjectorEntryPoint injector =
          ( InjectorEntryPoint)
          activity.generatedComponent();

      BenchmarkActivity benchmarkActivity =
          ( BenchmarkActivity) activity;

      injector.getClass();
    }
  }
}
