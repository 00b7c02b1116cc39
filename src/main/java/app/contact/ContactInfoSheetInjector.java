/*
 * HiltContactInfoSheetFragmentBase.inject casts its generated component to this to inject the
 * sheet.
 */
package app.contact;

import fr.syvator.app.ui.contact.ContactInfoBottomSheetFragment;

public interface ContactInfoSheetInjector {
    void inject(ContactInfoBottomSheetFragment contactInfoBottomSheetFragment);
}
