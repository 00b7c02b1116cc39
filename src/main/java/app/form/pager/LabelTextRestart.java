/*
 * Replays TextComposablesKt.labelText with the saved text, modifier and flags, and returns Unit.
 */
package app.form.pager;

public final class LabelTextRestart implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final androidx.compose.ui.Modifier modifier;
    public final int changed;
    public final int flags;

    public LabelTextRestart(String text, androidx.compose.ui.Modifier modifier, int changed, int flags) {
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).getClass();
        // The saved changed bits keep all their other bits and gain the lowest one, so 8 is passed
        // on as 9 when it goes through updateChangedFlags.
        int changedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        TextComposablesKt.labelText(this.text, this.modifier, composerArg, changedBits, this.flags);
        return kotlin.Unit.INSTANCE;
    }
}
