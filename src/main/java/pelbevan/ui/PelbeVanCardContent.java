package pelbevan.ui;

public final class PelbeVanCardContent implements el.p_2 {
    public final boolean $expanded;
    public final ug.c_2 $item;
    public final el.a_2 $onClick;
    public final el.l_2 $onDismiss;

    public PelbeVanCardContent(boolean expanded, ug.c_2 item, el.a_2 onClick, el.l_2 onDismiss, int unused) {
        this.$expanded = expanded;
        this.$item = item;
        this.$onClick = onClick;
        this.$onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object invokeComposer, Object invokeChanged) {
        c1.k_2 $composer = (c1.k_2) invokeComposer;
        ((Integer) invokeChanged).intValue();
        // A constant 1 goes to bm.a_2.n; the trailing constructor int is not kept, so caller flags
        // never reach PhotoUploadSheet.
        int changed = bm.a_2.n(1);
        el.a_2 $onClick = this.$onClick;
        el.l_2 $onDismiss = this.$onDismiss;
        PelbeVanComposables.PhotoUploadSheet(this.$expanded, this.$item, $onClick, $onDismiss, $composer, changed);
        return qk.f0_2.a;
    }
}
