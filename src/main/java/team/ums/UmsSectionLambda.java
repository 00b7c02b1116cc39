/*
 * A two-argument function that forwards state, the enabled flag, padding and four callbacks to
 * umsSearchList. Its first argument serves as the composer.
 */
package team.ums;

import image.decode.p1_2;

import qk.f0_2;

public final class UmsSectionLambda implements el.p_2 {
    public final u_2.b_2 state;
    public final boolean enabled;
    public final p1_2 padding;
    /**
     * onValueChange and onSelectionChange share a type, as do onConfirm and onDismiss, so the
     * compiler cannot catch a swapped order in the call.
     */
    public final el.l_2 onValueChange;
    public final el.l_2 onSelectionChange;
    public final el.a_2 onConfirm;
    public final el.a_2 onDismiss;
    public final int changed;

    public UmsSectionLambda(u_2.b_2 state, boolean enabled, p1_2 padding, el.l_2 onValueChange, el.l_2 onSelectionChange, el.a_2 onConfirm, el.a_2 onDismiss, int changed) {
        this.state = state;
        this.enabled = enabled;
        this.padding = padding;
        this.onValueChange = onValueChange;
        this.onSelectionChange = onSelectionChange;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) obj2).getClass();
        // Sets bit 0 of the captured flags; for example, 8 becomes 9 and 9 stays 9.
        int i2 = this.changed | 1;
        UmsComposablesKt.umsSearchList(this.state, this.enabled, this.padding, this.onValueChange, this.onSelectionChange, this.onConfirm, this.onDismiss, composer, bm.a_2.n(i2));
        return f0_2.a;
    }
}
