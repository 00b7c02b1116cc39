package app.form.pager;

/**
 * Repeats UploadProgress.UploadProgressContent with the stored progress and modifier.
 */
public final class UploadProgressContentRestart implements el.p_2 {
    public final ug.c_2 progress;
    public final androidx.compose.ui.d_2 modifier;
    public final int changed;
    public final int flags;

    public UploadProgressContentRestart(ug.c_2 progress, androidx.compose.ui.d_2 modifier, int changed, int flags) {
        this.progress = progress;
        this.modifier = modifier;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        c1.k_2 composerArg = (c1.k_2) composer;
        ((Integer) changed).getClass();
        // Stored bits OR-ed with 1; the incoming changed value is only checked above.
        int changedBits = bm.a_2.n(this.changed | 1);
        UploadProgress.UploadProgressContent(
                this.progress,
                this.modifier,
                composerArg,
                changedBits,
                this.flags
        );
        return qk.f0_2.a;
    }
}
