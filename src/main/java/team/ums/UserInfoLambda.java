/*
 * A two-argument function that calls umsUserLabel with the captured user, text and enabled flag.
 * Its first argument serves as the composer.
 */
package team.ums;

import fr.syvator.app.domain.entities.FullUser;

import qk.f0_2;

public final class UserInfoLambda implements el.p_2 {
    public final FullUser user;
    public final String text;
    public final boolean enabled;
    public final int changed;

    public UserInfoLambda(FullUser user, String text, boolean enabled, int changed) {
        this.user = user;
        this.text = text;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) obj2).getClass();
        // Sets bit 0 of the captured flags before bm.a_2.n; for example, 0 becomes 1 and 3 stays
        // 3.
        int i2 = this.changed | 1;
        UmsComposablesKt.umsUserLabel(this.user, this.text, this.enabled, composer, bm.a_2.n(i2));
        return f0_2.a;
    }
}
