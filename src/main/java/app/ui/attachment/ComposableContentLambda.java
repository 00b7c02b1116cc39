package app.ui.attachment;

public final class ComposableContentLambda implements el.p_2 {
    public final el.a_2 firstAction;
    public final el.a_2 secondAction;
    public final el.a_2 thirdAction;
    public final el.a_2 fourthAction;
    public final el.l_2 onResult;
    public final androidx.compose.ui.d_2 modifier;
    public final int changed;

    public ComposableContentLambda(el.a_2 firstAction, el.a_2 secondAction, el.a_2 thirdAction, el.a_2 fourthAction, el.l_2 onResult, androidx.compose.ui.d_2 modifier, int changed) {
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.onResult = onResult;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * The boxed int is only unboxed and then ignored. changed | 1 sets the lowest bit before
     * bm.a_2.n, so 4 becomes 5. The four actions, onResult and modifier are passed on in
     * constructor order.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) obj2).intValue();
        int spreadBits = bm.a_2.n(this.changed | 1);
        el.l_2 onResult = this.onResult;
        androidx.compose.ui.d_2 modifier = this.modifier;
        AttachmentBottomSheetKt.PictureModalContent(this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, onResult, modifier, composer, spreadBits);
        return qk.f0_2.a;
    }
}
