/*
 * Replays TextComposablesKt.highlightedText with the saved text, highlight flag, modifier, changed
 * bits and flags, and returns Unit.
 */
package app.form.pager;

public final class HighlightedTextRestart implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean highlight;
    public final int changed;
    public final int flags;

    /**
     * The parameters arrive as changed, flags, modifier, text, highlight, but the call passes
     * text, highlight, modifier, so keep both orders in step when adding a field.
     */
    public HighlightedTextRestart(int changed, int flags, androidx.compose.ui.Modifier modifier, String text, boolean highlight) {
        this.text = text;
        this.modifier = modifier;
        this.highlight = highlight;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).getClass();
        // A saved changed of 2 becomes 3 here, because the lowest bit is always set.
        int changedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        TextComposablesKt.highlightedText(
                this.text,
                this.highlight,
                this.modifier,
                composerArg,
                changedBits,
                this.flags
        );
        return kotlin.Unit.INSTANCE;
    }
}
