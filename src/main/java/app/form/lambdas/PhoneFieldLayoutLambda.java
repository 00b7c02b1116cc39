package app.form.lambdas;

import androidx.compose.foundation.layout.PaddingValues;

import io.github.brarotro.kotoseform.compose.fields.PhoneFieldKt;

/**
 * Replays PhoneFieldLayout on the supplied composer. leadingContent and trailingContent share a
 * type, so swapping them still compiles.
 */
public final class PhoneFieldLayoutLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final kotlin.jvm.functions.Function2 leadingContent;
    public final kotlin.jvm.functions.Function3 textField;
    public final kotlin.jvm.functions.Function2 trailingContent;
    public final boolean enabled;
    public final PaddingValues contentPadding;
    public final int changed;
    public final int defaults;

    public PhoneFieldLayoutLambda(androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function2 leadingContent, kotlin.jvm.functions.Function3 textField, kotlin.jvm.functions.Function2 trailingContent, boolean enabled, PaddingValues contentPadding, int changed, int defaults) {
        this.modifier = modifier;
        this.leadingContent = leadingContent;
        this.textField = textField;
        this.trailingContent = trailingContent;
        this.enabled = enabled;
        this.contentPadding = contentPadding;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) changed).intValue();
        // changed is or'ed with 1 (0 gives 1), and defaults is passed unchanged. The second invoke
        // argument must be an Integer and is ignored.
        PhoneFieldKt.PhoneFieldLayout(this.modifier, this.leadingContent, this.textField, this.trailingContent, this.enabled, this.contentPadding, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
