package app.form.pager;

/**
 * Repeats UploadProgress.UploadStatusContent with the stored arguments.
 */
public final class UploadStatusContentRestart implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    /**
     * Boxed Boolean, so it may be null, and it is passed on unchanged.
     */
    public final Boolean uploading;
    public final float progress;
    public final ug.d_2 resource;
    public final int changed;

    public UploadStatusContentRestart(androidx.compose.ui.Modifier modifier, Boolean uploading, float progress, ug.d_2 resource, int changed) {
        this.modifier = modifier;
        this.uploading = uploading;
        this.progress = progress;
        this.resource = resource;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).getClass();
        // Stored bits OR-ed with 1, so bit 0 is always set; the incoming changed value is ignored.
        int changedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        androidx.compose.ui.Modifier mod = this.modifier;
        Boolean uploading = this.uploading;
        float progress = this.progress;
        ug.d_2 resource = this.resource;
        UploadProgress.UploadStatusContent(mod, uploading, progress, resource, composerArg, changedBits);
        return kotlin.Unit.INSTANCE;
    }
}
