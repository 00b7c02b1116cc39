/*
 * A two-argument callback that, given a composer, draws AccountTeamComponents.TeamDisabledMessage
 * with the stored label and CodecLogUtils.spreadBits(1).
 */
package app.account.team;

import app.util.CodecLogUtils;

import el.Function2;

import app.util2.Composer;

import qk.Unit;

public final class LabelLambda implements Function2 {
    public final String label;

    public LabelLambda(String label, int flags) {
        this.label = label;
    }

    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        AccountTeamComponents.TeamDisabledMessage(this.label, composer, CodecLogUtils.spreadBits(1));
        return Unit.INSTANCE;
    }
}
