/*
 * Recomposition callback for a toggle row. The constructor keeps the enabled flag, the click
 * callback and the modifier, and invoke forwards them with the supplied Composer to
 * DocumentListKt.ToggleRow.
 */
package app.prescription.documents;

public final class ButtonLambda implements kotlin.jvm.functions.Function2 {
    public final boolean enabled;
    public final kotlin.jvm.functions.Function1 onClick;
    public final androidx.compose.ui.Modifier modifier;

    public ButtonLambda(boolean z, kotlin.jvm.functions.Function1 function1, androidx.compose.ui.Modifier modifier, int i) {
        this.enabled = z;
        this.onClick = function1;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // The changed flags come from the constant 1, so the Integer passed to invoke has no
        // effect on them.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        kotlin.jvm.functions.Function1 function1 = onClick;
        DocumentListKt.ToggleRow(enabled, function1, modifier, composer, flags);
        return kotlin.Unit.INSTANCE;
    }
}
