/*
 * Injection entry point that BaseInvitationContactActivity casts its component to and calls with
 * itself.
 */
package app.invitations;

import fr.syvator.app.ui.invitations.InvitationContactActivity;

public interface InvitationContactInjector {
    void injectContactActivity(InvitationContactActivity invitationContactActivity);
}
