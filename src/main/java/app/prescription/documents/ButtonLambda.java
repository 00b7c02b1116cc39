package app.prescription.documents;

/**
 * Renders DocumentListKt.ToggleRow with the stored enabled flag, callback and modifier. The
 * constructor's int argument is dropped, and the composer flags are always bm.a_2.n(1).
 */
public final class ButtonLambda implements el.p_2 {
    public final boolean enabled;
    public final el.l_2 onClick;
    public final androidx.compose.ui.d_2 modifier;

    public ButtonLambda(boolean z, el.l_2 function1, androidx.compose.ui.d_2 modifier, int i) {
        this.enabled = z;
        this.onClick = function1;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) obj2).intValue();
        int flags = bm.a_2.n(1);
        el.l_2 function1 = onClick;
        DocumentListKt.ToggleRow(enabled, function1, modifier, composer, flags);
        return qk.f0_2.a;
    }
}
