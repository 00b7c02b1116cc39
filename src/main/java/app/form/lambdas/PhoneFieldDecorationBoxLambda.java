package app.form.lambdas;

import androidx.compose.foundation.layout.PaddingValues;

import render.frame.c1_2;

import io.github.brarotro.kotoseform.compose.FieldColors;
import io.github.brarotro.kotoseform.compose.fields.PhoneFieldKt;

/**
 * Replays PhoneFieldDecorationBox on the supplied composer. innerTextField, label, placeholder and
 * trailingIcon share one type, and enabled, singleLine and isError another. The argument order
 * must therefore follow the target's parameter list exactly, because a swap still compiles.
 */
public final class PhoneFieldDecorationBoxLambda implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final kotlin.jvm.functions.Function2 innerTextField;
    public final c1_2 textStyle;
    public final kotlin.jvm.functions.Function2 label;
    public final kotlin.jvm.functions.Function2 placeholder;
    public final boolean enabled;
    public final boolean singleLine;
    public final boolean isError;
    public final androidx.compose.foundation.interaction.InteractionSource interactionSource;
    public final PaddingValues contentPadding;
    public final FieldColors colors;
    public final kotlin.jvm.functions.Function2 trailingIcon;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public PhoneFieldDecorationBoxLambda(String text, kotlin.jvm.functions.Function2 innerTextField, c1_2 textStyle, kotlin.jvm.functions.Function2 label, kotlin.jvm.functions.Function2 placeholder, boolean enabled, boolean singleLine, boolean isError, androidx.compose.foundation.interaction.InteractionSource interactionSource, PaddingValues contentPadding, FieldColors colors, kotlin.jvm.functions.Function2 trailingIcon, int changed, int changed1, int defaults) {
        this.text = text;
        this.innerTextField = innerTextField;
        this.textStyle = textStyle;
        this.label = label;
        this.placeholder = placeholder;
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.isError = isError;
        this.interactionSource = interactionSource;
        this.contentPadding = contentPadding;
        this.colors = colors;
        this.trailingIcon = trailingIcon;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) changed).intValue();
        // Only the first flag word is or'ed with 1 (4 gives 5). changed1 and defaults go through
        // as given.
        PhoneFieldKt.PhoneFieldDecorationBox(this.text, this.innerTextField, this.textStyle, this.label, this.placeholder, this.enabled, this.singleLine, this.isError, this.interactionSource, this.contentPadding, this.colors, this.trailingIcon, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
