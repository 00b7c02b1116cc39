/*
 * Replays UploadProgressKt.UploadProgressContent with a saved FileOpProgress, modifier, changed
 * bits and flags, so the same progress object is drawn again.
 */
package app.form.pager;

public final class UploadProgressContentRestart implements kotlin.jvm.functions.Function2 {
    /**
     * Set once at construction, so a replay shows this progress object and never a newer one.
     */
    public final results.FileOpProgress progress;
    public final androidx.compose.ui.Modifier modifier;
    public final int changed;
    public final int flags;

    public UploadProgressContentRestart(results.FileOpProgress progress, androidx.compose.ui.Modifier modifier, int changed, int flags) {
        this.progress = progress;
        this.modifier = modifier;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).getClass();
        // A saved changed of 0 becomes 1, and higher bits pass through untouched into
        // updateChangedFlags.
        int changedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        UploadProgressKt.UploadProgressContent(
                this.progress,
                this.modifier,
                composerArg,
                changedBits,
                this.flags
        );
        return kotlin.Unit.INSTANCE;
    }
}
