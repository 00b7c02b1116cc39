/*
 * Wraps one PelbeVanComposables.PelbeVanHome call so that it can run again on demand: invoke takes
 * a composer, adjusts the stored flags, makes the call and returns qk.f0_2.a.
 */
package pelbevan.ui;

/**
 * Replays PelbeVanHome with the data, modifier, navigation state and both handlers captured at
 * construction.
 */
public final class PelbeVanDetailContent implements el.p_2 {
    public final io.g_2 data;
    public final androidx.compose.ui.d_2.a_2 modifier;
    public final PelbeVanNavState state;
    public final el.l_2 onClick;
    public final el.a_2 onLongClick;
    /**
     * These are the flags from the creator; invoke sets bit 0 on them before bm.a_2.n.
     */
    public final int changed;

    public PelbeVanDetailContent(io.g_2 data, androidx.compose.ui.d_2.a_2 modifier, PelbeVanNavState state, el.l_2 onClick, el.a_2 onLongClick, int changed) {
        this.data = data;
        this.modifier = modifier;
        this.state = state;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object invokeComposer, Object invokeChanged) {
        c1.k_2 composer = (c1.k_2)invokeComposer;
        ((Integer)invokeChanged).intValue();
        // For example, a stored changed value of 8 becomes 9 before bm.a_2.n; the int value of the
        // invoke argument does not affect the result.
        int localChanged = bm.a_2.n(changed | 1);
        io.g_2 data = this.data;
        androidx.compose.ui.d_2.a_2 modifier = this.modifier;
        PelbeVanNavState state = this.state;
        el.l_2 onClick = this.onClick;
        el.a_2 onLongClick = this.onLongClick;
        PelbeVanComposables.PelbeVanHome(data, modifier, state, onClick, onLongClick, composer, localChanged);
        return qk.f0_2.a;
    }
}
