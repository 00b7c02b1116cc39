/*
 * A two-argument function that calls umsPagerTabs with the captured callback and items. It uses
 * its first argument as the composer.
 */
package team.ums;

import java.util.ArrayList;

import qk.f0_2;

public final class UmsListLambda implements el.p_2 {
    public final g0.b_2 formCallback;
    public final ArrayList items;
    public final int changed;

    public UmsListLambda(g0.b_2 formCallback, ArrayList items, int changed) {
        this.formCallback = formCallback;
        this.items = items;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) obj2).getClass();
        // Sets bit 0 of the captured flags before bm.a_2.n; for example, 4 becomes 5 and 5 stays
        // 5.
        int i2 = this.changed | 1;
        UmsComposablesKt.umsPagerTabs(this.formCallback, this.items, composer, bm.a_2.n(i2));
        return f0_2.a;
    }
}
