/*
 * Captures every argument of a PhoneFieldDecorationBox call, including the text, the inner text
 * field, the label, placeholder and trailing icon lambdas, the state flags, the interaction
 * source, the padding and the colors, so that invoke can run that composable again with a given
 * composer. The call takes two changed masks and one defaults mask, all stored as passed to the
 * constructor.
 */
package app.form.lambdas;

import image.decode.p1_2;

import render.frame.c1_2;

import io.github.brarotro.kotoseform.compose.FieldColors;
import io.github.brarotro.kotoseform.compose.fields.PhoneFieldKt;

public final class PhoneFieldDecorationBoxLambda implements el.p_2 {
    public final String text;
    /**
     * Lambda for the inner text field, handed on to the decoration box and not called here.
     */
    public final el.p_2 innerTextField;
    public final c1_2 textStyle;
    public final el.p_2 label;
    public final el.p_2 placeholder;
    public final boolean enabled;
    public final boolean singleLine;
    public final boolean isError;
    public final b0.n_2 interactionSource;
    public final p1_2 contentPadding;
    public final FieldColors colors;
    public final el.p_2 trailingIcon;
    /**
     * Gets its lowest bit set in invoke; changed1 does not.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public PhoneFieldDecorationBoxLambda(String text, el.p_2 innerTextField, c1_2 textStyle, el.p_2 label, el.p_2 placeholder, boolean enabled, boolean singleLine, boolean isError, b0.n_2 interactionSource, p1_2 contentPadding, FieldColors colors, el.p_2 trailingIcon, int changed, int changed1, int defaults) {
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
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) changed).intValue();
        // Arguments are forwarded in constructor order. The second invoke argument must be an
        // Integer, but its value is not used.
        PhoneFieldKt.PhoneFieldDecorationBox(this.text, this.innerTextField, this.textStyle, this.label, this.placeholder, this.enabled, this.singleLine, this.isError, this.interactionSource, this.contentPadding, this.colors, this.trailingIcon, composer, bm.a_2.n(this.changed | 1), bm.a_2.n(this.changed1), this.defaults);
        return qk.f0_2.a;
    }
}
