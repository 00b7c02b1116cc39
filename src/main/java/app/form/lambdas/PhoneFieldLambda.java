package app.form.lambdas;

import androidx.compose.ui.Modifier;
import h0.b_2;
import io.github.brarotro.kotoseform.Form;
import io.github.brarotro.kotoseform.compose.FieldColors;
import io.github.brarotro.kotoseform.compose.data.Country;
import io.github.brarotro.kotoseform.compose.fields.PhoneFieldKt;
import io.github.brarotro.kotoseform.fields.InputFieldAppearance;
import io.github.brarotro.kotoseform.fields.PhoneData;
import io.github.brarotro.kotoseform.fields.PhoneField;
import j0.a_2;

/**
 * Holds every argument of InternalPhoneField so the field can be called again with a new composer.
 * The arguments must keep the callee's parameter order.
 */
public final class PhoneFieldLambda implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;

    public final app.text.StringResource state;

    public final boolean enabled;

    public final boolean readOnly;

    public final boolean isError;

    public final androidx.compose.foundation.interaction.MutableInteractionSource shape;

    public final FieldColors colors;

    public final a_2 countryFlagsStart;

    public final a_2 countryFlagsEnd;

    public final PhoneField field;

    public final Country country;

    public final androidx.compose.ui.text.TextStyle countryCodeState;

    public final InputFieldAppearance appearance;

    public final androidx.compose.foundation.text.input.TextFieldState focusRequester;

    public final b_2 keyboard;

    public final androidx.compose.ui.focus.FocusRequester focusManager;

    public final Form form;

    public final androidx.compose.ui.text.TextStyle phoneState;

    public final PhoneData data;

    public final kotlin.jvm.functions.Function0 onAction;

    public final int changed;

    public final int changed1;

    public final int flags;

    /**
     * countryCodeState and phoneState share a type, and so do the two flag holders. Swapping
     * either pair still compiles but passes the wrong value.
     */
    public PhoneFieldLambda(Modifier modifier, app.text.StringResource state, boolean z, boolean z2, boolean z3, androidx.compose.foundation.interaction.MutableInteractionSource shape, FieldColors fieldColors, a_2 flagsStart, a_2 flagsEnd, PhoneField phoneField, Country country, androidx.compose.ui.text.TextStyle countryCodeState, InputFieldAppearance inputFieldAppearance, androidx.compose.foundation.text.input.TextFieldState focusRequester, b_2 keyboard, androidx.compose.ui.focus.FocusRequester focusManager, Form form, androidx.compose.ui.text.TextStyle phoneState, PhoneData phoneData, kotlin.jvm.functions.Function0 function0, int i, int i2, int i3) {
        this.modifier = modifier;
        this.state = state;
        this.enabled = z;
        this.readOnly = z2;
        this.isError = z3;
        this.shape = shape;
        this.colors = fieldColors;
        this.countryFlagsStart = flagsStart;
        this.countryFlagsEnd = flagsEnd;
        this.field = phoneField;
        this.country = country;
        this.countryCodeState = countryCodeState;
        this.appearance = inputFieldAppearance;
        this.focusRequester = focusRequester;
        this.keyboard = keyboard;
        this.focusManager = focusManager;
        this.form = form;
        this.phoneState = phoneState;
        this.data = phoneData;
        this.onAction = function0;
        this.changed = i;
        this.changed1 = i2;
        this.flags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first mask gets its lowest bit forced on. changed1 goes through without it and
        // flags is untouched, so swapping changed and changed1 would set the bit on the wrong
        // mask.
        int b = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        final int b2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        PhoneFieldKt.InternalPhoneField(modifier, state, this.enabled, readOnly, this.isError,
                shape, this.colors, countryFlagsStart, countryFlagsEnd, this.field,
                country,
                countryCodeState, appearance, focusRequester,
                keyboard, focusManager, form,
                phoneState, data, onAction, composer,
                b, b2, this.flags);
        return kotlin.Unit.INSTANCE;
    }
}
