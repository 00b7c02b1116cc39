/*
 * Declares injection of dependencies into a ShareActivity instance.
 */
package app.share;

import fr.syvator.app.ui.share.ShareActivity;

public interface ShareActivityInjector {
    void inject(ShareActivity shareActivity);
}
