/*
 * Captures the arguments of an IconButtonField call built from an icon, text, appearance, click
 * handler and enabled flag, so that invoke can run that composable again with a Composer.
 */
package app.form.lambdas;

import io.github.brarotro.kotoseform.compose.fields.IconButtonFIeldKt;
import io.github.brarotro.kotoseform.fields.IconButtonFieldAppearance;
import io.github.brarotro.kotoseform.utils.PainterRes;

public final class IconButtonFieldLambda implements kotlin.jvm.functions.Function2 {
    public final PainterRes painterRes;
    public final app.text.StringResource text;
    public final IconButtonFieldAppearance appearance;
    /**
     * Passed on as is; this class never calls it itself.
     */
    public final kotlin.jvm.functions.Function0 onClick;
    public final boolean enabled;
    public final int changed;

    public IconButtonFieldLambda(PainterRes painterRes, app.text.StringResource text, IconButtonFieldAppearance appearance, kotlin.jvm.functions.Function0 onClick, boolean enabled, int changed) {
        this.painterRes = painterRes;
        this.text = text;
        this.appearance = appearance;
        this.onClick = onClick;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) changed).intValue();
        // The second argument is unboxed and ignored. The stored mask, with its low bit set, goes
        // through updateChangedFlags, and this overload takes no defaults mask.
        IconButtonFIeldKt.IconButtonField(this.painterRes, this.text, this.appearance, this.onClick, this.enabled, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
