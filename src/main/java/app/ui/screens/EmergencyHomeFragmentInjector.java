/*
 * Declares the injection call EmergencyHomeFragmentBase makes on its component when first
 * attached.
 */
package app.ui.screens;

import fr.syvator.app.ui.emergency.EmergencyHomeFragment;

public interface EmergencyHomeFragmentInjector {

	void inject(EmergencyHomeFragment fragment);
}
