/*
 * Injection entry point that the bottom sheet base casts its generated component to, taking the
 * InvitationBottomSheetFragment to fill.
 */
package app.invitations;

import fr.syvator.app.ui.invitations.InvitationBottomSheetFragment;

public interface InvitationBottomSheetInjector {
    void injectBottomSheet(InvitationBottomSheetFragment invitationBottomSheetFragment);
}
