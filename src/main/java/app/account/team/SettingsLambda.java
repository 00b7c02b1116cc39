/*
 * A two-argument callback that redraws one member row. Given a composer, it passes the stored
 * title, subtitle, enabled and visible flags and click handler to AccountTeamComponents.MemberRow.
 */
package app.account.team;

import app.util.CodecLogUtils;

import el.Function0;

import el.Function2;

import app.util2.Composer;

import qk.Unit;

public final class SettingsLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final boolean visible;
    public final Function0 onClick;
    public final int flags;

    public SettingsLambda(String title, String subtitle, boolean enabled, boolean visible, Function0 onClick, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.visible = visible;
        this.onClick = onClick;
        this.flags = flags;
    }

    public final Object invoke(Object obj, Object obj2) {
        // Unless the first argument is a Composer and the second an Integer, the casts throw
        // ClassCastException. A null second argument throws NullPointerException.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 of the stored flags is forced on before they go through CodecLogUtils.spreadBits.
        AccountTeamComponents.MemberRow(this.title, this.subtitle, this.enabled, this.visible, this.onClick, composer, CodecLogUtils.spreadBits(this.flags | 1));
        return Unit.INSTANCE;
    }
}
