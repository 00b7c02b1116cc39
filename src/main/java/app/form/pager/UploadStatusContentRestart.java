/*
 * Replays UploadProgress.UploadStatusContent with a saved modifier, a nullable uploading flag, a
 * float progress and a ug.d_2 value. It gets the changed bits from the saved ones with the lowest
 * bit set.
 */
package app.form.pager;

public final class UploadStatusContentRestart implements el.p_2 {
    public final androidx.compose.ui.d_2 modifier;
    /**
     * A boxed Boolean, so null is a third state alongside true and false, and it is forwarded as
     * is.
     */
    public final Boolean uploading;
    public final float progress;
    public final ug.d_2 resource;
    public final int changed;

    public UploadStatusContentRestart(androidx.compose.ui.d_2 modifier, Boolean uploading, float progress, ug.d_2 resource, int changed) {
        this.modifier = modifier;
        this.uploading = uploading;
        this.progress = progress;
        this.resource = resource;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        c1.k_2 composerArg = (c1.k_2) composer;
        ((Integer) changed).getClass();
        int changedBits = bm.a_2.n(this.changed | 1);
        // The fields are copied to locals and passed in the same order in which they are stored.
        androidx.compose.ui.d_2 mod = this.modifier;
        Boolean uploading = this.uploading;
        float progress = this.progress;
        ug.d_2 resource = this.resource;
        UploadProgress.UploadStatusContent(mod, uploading, progress, resource, composerArg, changedBits);
        return qk.f0_2.a;
    }
}
