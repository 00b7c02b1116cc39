/*
 * Connects the activity's context-available callback to its inject method, so injection runs once
 * the activity has a context.
 */
package app.ncbi;

/**
 * Runs the activity's injection once its context is available.
 */
public final class ActivityInjectionListener
    implements androidx.activity.contextaware.OnContextAvailableListener {
      public final InjectableActivity activity;

      public ActivityInjectionListener(InjectableActivity activity) {
        this.activity = activity;
      }

      @Override
      public final void onContextAvailable(android.content.Context context) {
        // The context argument is ignored, and InjectableActivity.inject skips the work on any
        // repeated call.
        activity.inject();
      }
    }
