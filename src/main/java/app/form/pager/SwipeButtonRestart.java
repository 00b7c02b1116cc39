/*
 * Replays SwipeButtonKt.SwipeButton with a saved modifier, a no-argument content function and a
 * composable lambda. It gets the changed bits from the saved value with the lowest bit set.
 */
package app.form.pager;

public final class SwipeButtonRestart implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final kotlin.jvm.functions.Function0 content;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl swipeContent;
    public final int changed;

    public SwipeButtonRestart(androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 content, androidx.compose.runtime.internal.ComposableLambdaImpl swipeContent, int changed) {
        this.modifier = modifier;
        this.content = content;
        this.swipeContent = swipeContent;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).getClass();
        int changedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // swipeContent is cast to Function3, so SwipeButton receives it as a three-argument
        // lambda; the cast succeeds only if the stored ComposableLambdaImpl implements that
        // interface.
        SwipeButtonKt.SwipeButton(this.modifier, this.content, (kotlin.jvm.functions.Function3) this.swipeContent, composerArg, changedBits);
        return kotlin.Unit.INSTANCE;
    }
}
