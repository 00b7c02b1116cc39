/*
 * Captures an IconButtonField call that takes a prepared IconButtonField and an appearance, so
 * that invoke can run it again with a fresh Composer.
 */
package app.form.lambdas;

import io.github.brarotro.kotoseform.compose.fields.IconButtonFIeldKt;
import io.github.brarotro.kotoseform.fields.IconButtonField;
import io.github.brarotro.kotoseform.fields.IconButtonFieldAppearance;

public final class IconButtonFieldLambda2 implements kotlin.jvm.functions.Function2 {
    public final IconButtonField iconButtonField;
    public final IconButtonFieldAppearance appearance;
    public final int changed;
    /**
     * Passed to IconButtonField unchanged, unlike changed, which is altered before use.
     */
    public final int defaults;

    public IconButtonFieldLambda2(IconButtonField iconButtonField, IconButtonFieldAppearance appearance, int changed, int defaults) {
        this.iconButtonField = iconButtonField;
        this.appearance = appearance;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) changed).intValue();
        // changed gets its low bit set and then goes through updateChangedFlags; the incoming
        // Integer is unboxed but its value is unused.
        IconButtonFIeldKt.IconButtonField(this.iconButtonField, this.appearance, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
