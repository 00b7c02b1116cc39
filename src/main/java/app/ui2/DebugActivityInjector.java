/*
 * DebugActivityBase casts its generated component to this type to inject a DebugActivity.
 */
package app.ui2;

import fr.syvator.app.ui.DebugActivity;

public interface DebugActivityInjector {

  void inject(DebugActivity activity);
}
