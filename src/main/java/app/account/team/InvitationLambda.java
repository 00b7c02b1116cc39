/*
 * A two-argument callback that draws one invitation card. Given a composer, it passes the stored
 * invitation, notify flag, message and completion callback to AccountTeamComponents.InvitationCard
 * with CodecLogUtils.spreadBits(1).
 */
package app.account.team;

import app.util.CodecLogUtils;

import el.Function0;

import el.Function2;

import fr.syvator.app.domain.entities.Account;

import app.util2.Composer;

import qk.Unit;

public final class InvitationLambda implements Function2 {
    public final Account.Invitation invitation;
    public final boolean notify;
    public final String message;
    public final Function0 onDone;

    public InvitationLambda(Account.Invitation invitation, boolean notify, String message, Function0 onDone, int flags) {
        this.invitation = invitation;
        this.notify = notify;
        this.message = message;
        this.onDone = onDone;
    }

    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer. The second is cast to Integer and dereferenced,
        // so a null or non-Integer value throws before drawing.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        AccountTeamComponents.InvitationCard(this.invitation, this.notify, this.message, this.onDone, composer, CodecLogUtils.spreadBits(1));
        return Unit.INSTANCE;
    }
}
