package app.ui.attachment;

public final class ComposeContentLambda implements el.p_2 {
    public final String text;
    public final el.a_2 onClick;
    public final int changed;

    public ComposeContentLambda(String text, el.a_2 onClick, int changed) {
        this.text = text;
        this.onClick = onClick;
        this.changed = changed;
    }

    /**
     * The boxed int is only unboxed and then ignored. changed | 1 sets the lowest bit before
     * bm.a_2.n, so 6 becomes 7.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) obj2).intValue();
        int spreadBits = bm.a_2.n(this.changed | 1);
        AttachmentBottomSheetKt.PermissionRationaleAlert(this.text, this.onClick, composer, spreadBits);
        return qk.f0_2.a;
    }
}
