package pelbevan.ui;

/**
 * Replays one TitledScreen call with the captured title, subtitle, click handler, modifier and
 * shape.
 */
public final class PelbeVanSectionContent implements el.p_2 {
    public final String title;
    public final String subtitle;
    public final el.a_2 onClick;
    public final androidx.compose.ui.d_2.a_2 modifier;
    public final k1.a_2 shape;
    public final int changed;

    public PelbeVanSectionContent(String title, String subtitle, el.a_2 onClick, androidx.compose.ui.d_2.a_2 modifier, k1.a_2 shape, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.modifier = modifier;
        this.shape = shape;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object invokeComposer, Object invokeChanged) {
        c1.k_2 composer = (c1.k_2)invokeComposer;
        ((Integer)invokeChanged).intValue();
        // Stored flags with bit 0 forced on, e.g. 2 becomes 3; invokeChanged is ignored.
        int localChanged = bm.a_2.n(changed | 1);
        String title = this.title;
        String subtitle = this.subtitle;
        el.a_2 onClick = this.onClick;
        androidx.compose.ui.d_2.a_2 modifier = this.modifier;
        k1.a_2 shape = this.shape;
        PelbeVanComposables.TitledScreen(title, subtitle, onClick, modifier, shape, composer, localChanged);
        return qk.f0_2.a;
    }
}
