/*
 * A two-argument callback that redraws the team screen. Given a composer and an Integer, it calls
 * AccountTeamComponents.AccountTeamScreen with the stored view model and padding values.
 */
package app.account.team;

import app.util.CodecLogUtils;

import image.decode.ComposePaddingValues;

import app.util2.Composer;

import el.Function2;

import qk.Unit;

public final class FlagsLambda implements Function2 {
    public final AccountTeamViewModel owner;
    public final ComposePaddingValues dispatcher;
    public final int flags;

    public FlagsLambda(AccountTeamViewModel owner, ComposePaddingValues dispatcher, int flags) {
        this.owner = owner;
        this.dispatcher = dispatcher;
        this.flags = flags;
    }

    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The stored flags are passed with bit 0 forced on. For example, flags 4 becomes 5 before
        // going through CodecLogUtils.spreadBits.
        AccountTeamComponents.AccountTeamScreen(this.owner, this.dispatcher, composer, CodecLogUtils.spreadBits(this.flags | 1));
        return Unit.INSTANCE;
    }
}
