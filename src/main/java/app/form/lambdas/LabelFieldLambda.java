/*
 * Replays a LabelField composable with a captured StringResource, appearance and enabled flag.
 * invoke takes the Composer from its first argument and ignores the Integer.
 */
package app.form.lambdas;

import io.github.brarotro.kotoseform.compose.fields.LabelFieldKt;
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance;

public final class LabelFieldLambda implements kotlin.jvm.functions.Function2 {
    public final app.text.StringResource state;

    public final LabelFieldAppearance appearance;

    public final boolean enabled;

    /**
     * This is the mask that gets bit 0 set and goes through updateChangedFlags. It is the fourth
     * constructor argument.
     */
    public final int flags;

    /**
     * This value goes to LabelField unchanged as its last argument. It is the fifth constructor
     * argument.
     */
    public final int changed;

    public LabelFieldLambda(app.text.StringResource state, LabelFieldAppearance labelFieldAppearance, boolean z, int i, int i2) {
        this.state = state;
        this.appearance = labelFieldAppearance;
        this.enabled = z;
        this.flags = i;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // This uses flags, not changed, as the mask to adjust. The names of the two int fields do
        // not match their roles here.
        final int b = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        LabelFieldKt.LabelField(this.state, this.appearance, this.enabled, composer, b, this
                .changed);
        return kotlin.Unit.INSTANCE;
    }
}
