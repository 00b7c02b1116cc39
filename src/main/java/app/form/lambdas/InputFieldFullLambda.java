/*
 * Captures every argument of the full InputField call, from the text value and label through the
 * keyboard settings, callbacks and icons, so that invoke can run that composable again with a
 * given composer. This call takes its flags as two changed masks plus one defaults mask, all kept
 * exactly as the constructor received them.
 */
package app.form.lambdas;

import render.frame.c1_2;

import io.github.brarotro.kotoseform.compose.fields.InputFieldKt;
import io.github.brarotro.kotoseform.fields.InputFieldAppearance;

import k0.k2;
import k0.l2_2;

public final class InputFieldFullLambda implements el.p_2 {
    public final String value;
    public final nk.a_2 label;
    public final boolean enabled;
    public final InputFieldAppearance appearance;
    public final androidx.compose.ui.d_2 modifier;
    public final boolean singleLine;
    public final boolean isError;
    public final c1_2 textStyle;
    public final l2_2 keyboardOptions;
    public final k2 keyboardActions;
    public final t1.e0_2 visualTransformation;
    public final t1.z_2 keyboardType;
    public final el.l_2 onValueChange;
    public final el.l_2 onFocusChange;
    public final el.p_2 leadingIcon;
    public final el.p_2 trailingIcon;
    /**
     * First changed mask; invoke sets its lowest bit before passing it on.
     */
    public final int changed;
    /**
     * Second changed mask; unlike changed, no bit is set on it before it is passed.
     */
    public final int changed1;
    /**
     * Handed to InputField unchanged as the last argument.
     */
    public final int defaults;

    public InputFieldFullLambda(String value, nk.a_2 label, boolean enabled, InputFieldAppearance appearance, androidx.compose.ui.d_2 modifier, boolean singleLine, boolean isError, c1_2 textStyle, l2_2 keyboardOptions, k2 keyboardActions, t1.e0_2 visualTransformation, t1.z_2 keyboardType, el.l_2 onValueChange, el.l_2 onFocusChange, el.p_2 leadingIcon, el.p_2 trailingIcon, int changed, int changed1, int defaults) {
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
        // The first argument must be the composer type InputField expects. The second is only
        // unboxed and its value is discarded, so a non-Integer throws ClassCastException.
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) changed).intValue();
        // The arguments keep the constructor's order, and both masks go through the same
        // conversion, with only the first forced to have its low bit set.
        InputFieldKt.InputField(this.value, this.label, this.enabled, this.appearance, this.modifier, this.singleLine, this.isError, this.textStyle, this.keyboardOptions, this.keyboardActions, this.visualTransformation, this.keyboardType, this.onValueChange, this.onFocusChange, this.leadingIcon, this.trailingIcon, composer, bm.a_2.n(this.changed | 1), bm.a_2.n(this.changed1), this.defaults);
        return qk.f0_2.a;
    }
}
