/*
 * Declares the member-injection call that ChanHomeFragmentBase makes on its component during
 * attach.
 */
package app.chan.form;

import fr.syvator.app.ui.chan.ChanHomeFragment;

public interface ChanHomeFragmentInjector {

	void inject(ChanHomeFragment fragment);
}
