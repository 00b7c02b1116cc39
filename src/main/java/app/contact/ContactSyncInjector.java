/*
 * HiltContactSyncActivityBase.inject casts its generated component to this to inject the activity.
 */
package app.contact;

import fr.syvator.app.ui.contact.ContactSyncActivity;

public interface ContactSyncInjector {
    void inject(ContactSyncActivity contactSyncActivity);
}
