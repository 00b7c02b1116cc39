/*
 * Injection entry point, reached by casting the activity's generatedComponent() to this type.
 */
package app.ncbi;

import fr.syvator.app.ui.ncbi.NcbiActivity;

/**
 * Injects NcbiActivity.
 */
public interface ActivityInjector {
  void inject(NcbiActivity activityUntyped);
}
