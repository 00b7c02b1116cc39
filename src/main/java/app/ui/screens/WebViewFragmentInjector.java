/*
 * Declares the injection call WebViewFragmentBase makes on its component during its first attach.
 */
package app.ui.screens;

import fr.syvator.app.ui.emergency.WebViewFragment;

public interface WebViewFragmentInjector {

	void inject(WebViewFragment fragment);
}
