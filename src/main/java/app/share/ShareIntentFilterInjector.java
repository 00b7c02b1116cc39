/*
 * Declares injection of dependencies into a ShareIntentFilterActivity instance.
 */
package app.share;

import fr.syvator.app.ui.share.ShareIntentFilterActivity;

public interface ShareIntentFilterInjector {
    void inject(ShareIntentFilterActivity shareIntentFilterActivity);
}
