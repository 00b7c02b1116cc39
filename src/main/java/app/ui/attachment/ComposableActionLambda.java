/*
 * Compose lambda that calls AttachmentBottomSheetKt.AttachmentActionButton with the captured icon
 * and label resources, modifier and click handler, and the Composer it receives.
 */
package app.ui.attachment;

public final class ComposableActionLambda implements kotlin.jvm.functions.Function2 {
    public final int iconRes;
    public final int labelRes;
    public final androidx.compose.ui.Modifier modifier;
    public final kotlin.jvm.functions.Function0 onClick;

    public ComposableActionLambda(int iconRes, int labelRes, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 onClick, int changed) {
        this.iconRes = iconRes;
        this.labelRes = labelRes;
        this.modifier = modifier;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Composer, or a second that is not an Integer, fails with
        // ClassCastException.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // The changed flags come from the constant 1, and the boxed int argument is only unboxed
        // and discarded.
        int spreadBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        androidx.compose.ui.Modifier modifier = this.modifier;
        kotlin.jvm.functions.Function0 onClick = this.onClick;
        AttachmentBottomSheetKt.AttachmentActionButton(this.iconRes, this.labelRes, modifier, onClick, composer, spreadBits);
        return kotlin.Unit.INSTANCE;
    }
}
