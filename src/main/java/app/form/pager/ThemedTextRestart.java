package app.form.pager;

/**
 * Repeats TextComposablesKt.themedText with the stored text, modifier and layout.
 */
public final class ThemedTextRestart implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.ui.text.TextStyle layout;
    public final int changed;
    public final int flags;

    public ThemedTextRestart(String text, androidx.compose.ui.Modifier modifier, androidx.compose.ui.text.TextStyle layout, int changed, int flags) {
        this.text = text;
        this.modifier = modifier;
        this.layout = layout;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).getClass();
        // Stored bits OR-ed with 1; the incoming changed value is only cast and null-checked.
        int changedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        TextComposablesKt.themedText(this.text, this.modifier, this.layout, composerArg, changedBits, this.flags);
        return kotlin.Unit.INSTANCE;
    }
}
