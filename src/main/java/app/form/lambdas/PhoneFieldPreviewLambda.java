package app.form.lambdas;

import io.github.brarotro.kotoseform.compose.fields.PhoneFieldKt;

/**
 * Replays PhoneFieldPreview on the given composer with changed or'ed with 1. The Integer second
 * argument is discarded.
 */
public final class PhoneFieldPreviewLambda implements kotlin.jvm.functions.Function2 {
    public final int changed;

    public PhoneFieldPreviewLambda(int changed) {
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) changed).intValue();
        PhoneFieldKt.PhoneFieldPreview(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
