/*
 * Declares one method that takes a ChanMemberSettingsEditBottomSheet to inject.
 */
package app.chatmember;

import fr.syvator.app.ui.chat.details.member.ChanMemberSettingsEditBottomSheet;

public interface ChanMemberSettingsEditSheetInjector {
    void injectEditSheet(ChanMemberSettingsEditBottomSheet sheet);
}
