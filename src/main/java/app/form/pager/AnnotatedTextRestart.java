/*
 * Stores the arguments of one annotatedText call so it can be replayed. invoke takes a Composer,
 * recomputes the changed bits from the saved ones, calls TextComposablesKt.annotatedText with the
 * saved text, modifier, style and flags, and then returns Unit.
 */
package app.form.pager;

public final class AnnotatedTextRestart implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.text.AnnotatedString text;
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.ui.text.TextStyle layout;
    public final int changed;
    public final int flags;

    public AnnotatedTextRestart(androidx.compose.ui.text.AnnotatedString text, androidx.compose.ui.Modifier modifier, androidx.compose.ui.text.TextStyle layout, int changed, int flags) {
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
        // The second argument must be a non-null Integer, or the cast before this line throws.
        // ORing 1 into the saved bits turns, for example, 6 into 7 before updateChangedFlags sees
        // them.
        int changedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        TextComposablesKt.annotatedText(this.text, this.modifier, this.layout, composerArg, changedBits, this.flags);
        return kotlin.Unit.INSTANCE;
    }
}
