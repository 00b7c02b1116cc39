/*
 * Declares one method that takes a ChanMemberSettingsAddBottomSheet to inject.
 */
package app.chatmember;

import fr.syvator.app.ui.chat.details.member.ChanMemberSettingsAddBottomSheet;

public interface ChanMemberSettingsAddSheetInjector {
    void injectAddSheet(ChanMemberSettingsAddBottomSheet sheet);
}
