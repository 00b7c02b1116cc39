package app.form.pager;

/**
 * Repeats SwipeablePageKt.SwipeablePage with both contents, the modifier and the swipe settings.
 */
public final class SwipeablePageRestart implements kotlin.jvm.functions.Function2 {
    public final tf.d_2 state;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl leftContent;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl rightContent;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean swipeEnabled;
    public final yn.g_2 swipeState;

    public SwipeablePageRestart(tf.d_2 state, androidx.compose.runtime.internal.ComposableLambdaImpl leftContent, androidx.compose.runtime.internal.ComposableLambdaImpl rightContent, androidx.compose.ui.Modifier modifier, boolean swipeEnabled, yn.g_2 swipeState, int mask) {
        this.state = state;
        this.leftContent = leftContent;
        this.rightContent = rightContent;
        this.modifier = modifier;
        this.swipeEnabled = swipeEnabled;
        this.swipeState = swipeState;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).getClass();
        // Constant 197041, hex 0x301B1, sets bits 0, 4, 5, 7, 8, 16 and 17 on every call.
        int changedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(197041);
        SwipeablePageKt.SwipeablePage(
                this.state,
                this.leftContent,
                this.rightContent,
                this.modifier,
                this.swipeEnabled,
                this.swipeState,
                composerArg,
                changedBits
        );
        return kotlin.Unit.INSTANCE;
    }
}
