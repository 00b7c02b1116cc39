/*
 * Replays PageScreensKt.ErrorText with the saved text. The constructor's mask is dropped and the
 * input to updateChangedFlags is always 1, so no caller bits are carried over.
 */
package app.form.pager;

public final class ErrorTextRestart implements kotlin.jvm.functions.Function2 {
    public final String text;

    public ErrorTextRestart(String text, int mask) {
        this.text = text;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).getClass();
        int changedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        PageScreensKt.ErrorText(
                this.text,
                composerArg,
                changedBits
        );
        return kotlin.Unit.INSTANCE;
    }
}
