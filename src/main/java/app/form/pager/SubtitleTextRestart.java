/*
 * Replays TextComposablesKt.subtitleText with the saved text and Modifier.Companion, and always
 * uses a changed input of 1.
 */
package app.form.pager;

public final class SubtitleTextRestart implements kotlin.jvm.functions.Function2 {
    public final String text;
    /**
     * The field is typed as Modifier.Companion rather than Modifier, so only that companion
     * object, or null, can be stored here.
     */
    public final androidx.compose.ui.Modifier.Companion element;

    /**
     * The mask parameter is not kept.
     */
    public SubtitleTextRestart(String text, androidx.compose.ui.Modifier.Companion element, int mask) {
        this.text = text;
        this.element = element;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).getClass();
        int changedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        TextComposablesKt.subtitleText(
                this.text,
                this.element,
                composerArg,
                changedBits
        );
        return kotlin.Unit.INSTANCE;
    }
}
