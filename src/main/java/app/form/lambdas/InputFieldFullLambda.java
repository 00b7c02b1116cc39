package app.form.lambdas;

import render.frame.c1_2;

import io.github.brarotro.kotoseform.compose.fields.InputFieldKt;
import io.github.brarotro.kotoseform.fields.InputFieldAppearance;

import k0.k2;
import androidx.compose.foundation.text.KeyboardOptions;

/**
 * Replays the full InputField overload with all nineteen captured values on the composer passed as
 * the first argument.
 */
public final class InputFieldFullLambda implements kotlin.jvm.functions.Function2 {
    public final String value;
    public final app.text.StringResource label;
    public final boolean enabled;
    public final InputFieldAppearance appearance;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean singleLine;
    public final boolean isError;
    public final c1_2 textStyle;
    public final KeyboardOptions keyboardOptions;
    public final k2 keyboardActions;
    public final androidx.compose.ui.focus.FocusState visualTransformation;
    public final androidx.compose.ui.focus.FocusRequester keyboardType;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final kotlin.jvm.functions.Function1 onFocusChange;
    public final kotlin.jvm.functions.Function2 leadingIcon;
    public final kotlin.jvm.functions.Function2 trailingIcon;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public InputFieldFullLambda(String value, app.text.StringResource label, boolean enabled, InputFieldAppearance appearance, androidx.compose.ui.Modifier modifier, boolean singleLine, boolean isError, c1_2 textStyle, KeyboardOptions keyboardOptions, k2 keyboardActions, androidx.compose.ui.focus.FocusState visualTransformation, androidx.compose.ui.focus.FocusRequester keyboardType, kotlin.jvm.functions.Function1 onValueChange, kotlin.jvm.functions.Function1 onFocusChange, kotlin.jvm.functions.Function2 leadingIcon, kotlin.jvm.functions.Function2 trailingIcon, int changed, int changed1, int defaults) {
        this.value = value;
        this.label = label;
        this.enabled = enabled;
        this.appearance = appearance;
        this.modifier = modifier;
        this.singleLine = singleLine;
        this.isError = isError;
        this.textStyle = textStyle;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.visualTransformation = visualTransformation;
        this.keyboardType = keyboardType;
        this.onValueChange = onValueChange;
        this.onFocusChange = onFocusChange;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) changed).intValue();
        // The argument order must follow the target exactly. onValueChange and onFocusChange share
        // one type, leadingIcon and trailingIcon another, and enabled, singleLine and isError a
        // third, so a swap still compiles. Only changed is or'ed with 1; changed1 and defaults
        // pass as given.
        InputFieldKt.InputField(this.value, this.label, this.enabled, this.appearance, this.modifier, this.singleLine, this.isError, this.textStyle, this.keyboardOptions, this.keyboardActions, this.visualTransformation, this.keyboardType, this.onValueChange, this.onFocusChange, this.leadingIcon, this.trailingIcon, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
