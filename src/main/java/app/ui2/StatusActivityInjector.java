/*
 * StatusActivityBase casts its generated component to this type to inject a StatusActivity.
 */
package app.ui2;

import fr.syvator.app.ui.StatusActivity;

public interface StatusActivityInjector {

  void inject(StatusActivity activity);
}
