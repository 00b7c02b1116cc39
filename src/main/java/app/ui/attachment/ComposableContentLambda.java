/*
 * Compose lambda that forwards four click actions, a result callback and a modifier to
 * AttachmentBottomSheetKt.PictureModalContent, together with the Composer it is invoked with.
 */
package app.ui.attachment;

public final class ComposableContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * The four actions are only stored and passed on; this class never invokes them itself.
     */
    public final kotlin.jvm.functions.Function0 firstAction;
    public final kotlin.jvm.functions.Function0 secondAction;
    public final kotlin.jvm.functions.Function0 thirdAction;
    public final kotlin.jvm.functions.Function0 fourthAction;
    /**
     * A one-argument function, unlike the four zero-argument actions.
     */
    public final kotlin.jvm.functions.Function1 onResult;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * Set once at construction, so every invoke derives the same flags from it.
     */
    public final int changed;

    public ComposableContentLambda(kotlin.jvm.functions.Function0 firstAction, kotlin.jvm.functions.Function0 secondAction, kotlin.jvm.functions.Function0 thirdAction, kotlin.jvm.functions.Function0 fourthAction, kotlin.jvm.functions.Function1 onResult, androidx.compose.ui.Modifier modifier, int changed) {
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
     * androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags, so 4 becomes 5. The four actions, onResult and modifier are passed on in
     * constructor order.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second an Integer, or the casts throw
        // ClassCastException.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        int spreadBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        kotlin.jvm.functions.Function1 onResult = this.onResult;
        androidx.compose.ui.Modifier modifier = this.modifier;
        AttachmentBottomSheetKt.PictureModalContent(this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, onResult, modifier, composer, spreadBits);
        return kotlin.Unit.INSTANCE;
    }
}
