package app.fields;

public final class SelectableFieldContent implements el.p_2 {

    public final el.a_2 action;
    public final k1.a_2 shape;
    public final androidx.compose.ui.d_2 modifier;
    public final boolean enabled;

    /**
     * The constructor takes enabled, action, modifier and shape, while RemoveButton receives them
     * in that same order.
     */
    public SelectableFieldContent(boolean enabled, el.a_2 action, androidx.compose.ui.d_2 modifier, k1.a_2 shape, int changedFlags) {
        this.enabled = enabled;
        this.action = action;
        this.modifier = modifier;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        c1.k_2 composerImpl = (c1.k_2) composer;
        ((Integer) changed).getClass();
        k1.a_2 shape = this.shape;
        RemoveButtonKt.RemoveButton(this.enabled, this.action, this.modifier, shape, composerImpl, bm.a_2.n(3073));
        return qk.f0_2.a;
    }
}
