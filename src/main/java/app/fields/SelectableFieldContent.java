package app.fields;

/**
 * Compose content lambda that draws a remove button. Invoking it passes the stored enabled flag,
 * click action, modifier and composable shape content, with the given composer, to
 * RemoveButtonKt.RemoveButton and returns Unit.
 */
public final class SelectableFieldContent implements kotlin.jvm.functions.Function2 {

    public final kotlin.jvm.functions.Function0 action;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl shape;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;

    public SelectableFieldContent(boolean enabled, kotlin.jvm.functions.Function0 action, androidx.compose.ui.Modifier modifier, androidx.compose.runtime.internal.ComposableLambdaImpl shape, int changedFlags) {
        this.enabled = enabled;
        this.action = action;
        this.modifier = modifier;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).getClass();
        androidx.compose.runtime.internal.ComposableLambdaImpl shape = this.shape;
        // The composable lambda is passed as a Function2 content slot. The changed mask is always
        // updateChangedFlags(3073); the caller's changed value is only cast to Integer and is not
        // forwarded.
        RemoveButtonKt.RemoveButton(this.enabled, this.action, this.modifier, (kotlin.jvm.functions.Function2) shape, composerImpl, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073));
        return kotlin.Unit.INSTANCE;
    }
}
