package app.ui.attachment;

public final class ComposableActionLambda implements el.p_2 {
    public final int iconRes;
    public final int labelRes;
    public final androidx.compose.ui.d_2 modifier;
    public final el.a_2 onClick;

    public ComposableActionLambda(int iconRes, int labelRes, androidx.compose.ui.d_2 modifier, el.a_2 onClick, int changed) {
        this.iconRes = iconRes;
        this.labelRes = labelRes;
        this.modifier = modifier;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) obj2).intValue();
        // Passes 1 for every call, because the constructor's changed argument is not stored.
        // iconRes and labelRes are forwarded unchanged.
        int spreadBits = bm.a_2.n(1);
        androidx.compose.ui.d_2 modifier = this.modifier;
        el.a_2 onClick = this.onClick;
        AttachmentBottomSheetKt.AttachmentActionButton(this.iconRes, this.labelRes, modifier, onClick, composer, spreadBits);
        return qk.f0_2.a;
    }
}
