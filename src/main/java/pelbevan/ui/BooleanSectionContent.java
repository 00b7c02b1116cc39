package pelbevan.ui;

public final class BooleanSectionContent implements el.p_2 {
    public final boolean $enabled;
    public final el.a_2 $onToggle;

    /**
     * The first int is ignored. The call below takes changed first and enabled last.
     */
    public BooleanSectionContent(int unused, el.a_2 onToggle, boolean enabled) {
        this.$enabled = enabled;
        this.$onToggle = onToggle;
    }

    @Override
    public final Object invoke(Object invokeComposer, Object invokeChanged) {
        c1.k_2 $composer = (c1.k_2) invokeComposer;
        ((Integer) invokeChanged).intValue();
        int changed = bm.a_2.n(1);
        PelbeVanComposables.ConfirmationRequiredSummary(changed, $composer, this.$onToggle, this.$enabled);
        return qk.f0_2.a;
    }
}
