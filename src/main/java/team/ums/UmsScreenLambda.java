/*
 * A two-argument function that forwards nine captured values to umsContent: state, form callback,
 * padding and six callbacks. It uses its first argument as the composer and derives the last
 * argument from the captured changed value.
 */
package team.ums;

import image.decode.p1_2;

import qk.f0_2;

public final class UmsScreenLambda implements el.p_2 {
    public final u_2.b_2 state;
    public final g0.b_2 formCallback;
    public final p1_2 padding;
    public final el.l_2 onItemChange;
    public final el.a_2 onClick;
    public final el.l_2 onValueChange;
    public final el.l_2 onSelectionChange;
    public final el.a_2 onConfirm;
    public final el.a_2 onDismiss;
    /**
     * These are the flags saved from the original call, adjusted in invoke before use.
     */
    public final int changed;

    public UmsScreenLambda(u_2.b_2 state, g0.b_2 formCallback, p1_2 padding, el.l_2 onItemChange, el.a_2 onClick, el.l_2 onValueChange, el.l_2 onSelectionChange, el.a_2 onConfirm, el.a_2 onDismiss, int changed) {
        this.state = state;
        this.formCallback = formCallback;
        this.padding = padding;
        this.onItemChange = onItemChange;
        this.onClick = onClick;
        this.onValueChange = onValueChange;
        this.onSelectionChange = onSelectionChange;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is only dereferenced with getClass, so a null throws
        // NullPointerException, but its value is unused.
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on; for example, 2 becomes 3 and an odd value is unchanged.
        int i2 = this.changed | 1;
        // The order must match umsContent's parameters. Three callbacks share el.l_2 and three
        // share el.a_2, so a swap would still compile.
        UmsComposablesKt.umsContent(this.state, this.formCallback, this.padding, this.onItemChange, this.onClick, this.onValueChange, this.onSelectionChange, this.onConfirm, this.onDismiss, composer, bm.a_2.n(i2));
        return f0_2.a;
    }
}
