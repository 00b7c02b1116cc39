/*
 * Component contract for member injection into a ChanModuleActivity. ChanModuleBaseActivity casts
 * its generated component to it.
 */
package module;

import fr.syvator.app.ui.chan.module.ChanModuleActivity;

public interface ChanModuleInjector {
    void inject(ChanModuleActivity chanModuleActivity);
}
