/*
 * Compose lambda that calls AttachmentBottomSheetKt.PermissionRationaleAlert with the captured
 * text and click handler and the Composer it receives.
 */
package app.ui.attachment;

public final class ComposeContentLambda implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final kotlin.jvm.functions.Function0 onClick;
    /**
     * Set once at construction, so every call passes the same flags to the alert.
     */
    public final int changed;

    public ComposeContentLambda(String text, kotlin.jvm.functions.Function0 onClick, int changed) {
        this.text = text;
        this.onClick = onClick;
        this.changed = changed;
    }

    /**
     * The boxed int is only unboxed and then ignored. changed | 1 sets the lowest bit before
     * androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags, so 6 becomes 7.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts fail with ClassCastException if the arguments are not a Composer and an
        // Integer.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        int spreadBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AttachmentBottomSheetKt.PermissionRationaleAlert(this.text, this.onClick, composer, spreadBits);
        return kotlin.Unit.INSTANCE;
    }
}
