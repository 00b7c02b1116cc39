/*
 * Replays PhoneFieldKt.InternalPhoneField with twenty captured values, in constructor order,
 * followed by the Composer from the first invoke argument and three ints. The Integer argument is
 * unboxed and otherwise ignored. Each invoke returns qk.f0_2.a.
 */
package app.form.lambdas;

import androidx.compose.ui.d_2;
import h0.b_2;
import io.github.brarotro.kotoseform.Form;
import io.github.brarotro.kotoseform.compose.FieldColors;
import io.github.brarotro.kotoseform.compose.data.Country;
import io.github.brarotro.kotoseform.compose.fields.PhoneFieldKt;
import io.github.brarotro.kotoseform.fields.InputFieldAppearance;
import io.github.brarotro.kotoseform.fields.PhoneData;
import io.github.brarotro.kotoseform.fields.PhoneField;
import j0.a_2;

public final class PhoneFieldLambda implements el.p_2 {
    public final d_2 modifier;

    public final nk.a_2 state;

    /**
     * enabled, readOnly and isError are three adjacent booleans. They are passed positionally as
     * the third to fifth arguments, so swapping two of them would still compile.
     */
    public final boolean enabled;

    public final boolean readOnly;

    public final boolean isError;

    public final b0.o_2 shape;

    public final FieldColors colors;

    /**
     * countryFlagsStart and countryFlagsEnd share a type. Their order in the constructor and in
     * the call must match, as the compiler cannot catch a swap.
     */
    public final a_2 countryFlagsStart;

    public final a_2 countryFlagsEnd;

    public final PhoneField field;

    public final Country country;

    /**
     * Shares its type with phoneState. This one goes into the twelfth slot and phoneState into the
     * eighteenth.
     */
    public final w2.l0_2 countryCodeState;

    public final InputFieldAppearance appearance;

    public final m0.i focusRequester;

    public final b_2 keyboard;

    public final t1.z_2 focusManager;

    public final Form form;

    public final w2.l0_2 phoneState;

    public final PhoneData data;

    public final el.a_2 onAction;

    /**
     * Gets bit 0 set before going through bm.a_2.n.
     */
    public final int changed;

    /**
     * Goes through bm.a_2.n without any bit being set first.
     */
    public final int changed1;

    /**
     * Passed as the final argument with no change.
     */
    public final int flags;

    public PhoneFieldLambda(d_2 modifier, nk.a_2 state, boolean z, boolean z2, boolean z3, b0.o_2 shape, FieldColors fieldColors, a_2 flagsStart, a_2 flagsEnd, PhoneField phoneField, Country country, w2.l0_2 countryCodeState, InputFieldAppearance inputFieldAppearance, m0.i focusRequester, b_2 keyboard, t1.z_2 focusManager, Form form, w2.l0_2 phoneState, PhoneData phoneData, el.a_2 function0, int i, int i2, int i3) {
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
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) obj2).intValue();
        // Only the first mask gets the OR with 1. The second mask is passed to the same n call as
        // captured.
        int b = bm.a_2.n(this.changed | 1);
        final int b2 = bm.a_2.n(this.changed1);
        // The argument order repeats the constructor order exactly. Any change to either list must
        // be made in both places.
        PhoneFieldKt.InternalPhoneField(modifier, state, this.enabled, readOnly, this.isError,
                shape, this.colors, countryFlagsStart, countryFlagsEnd, this.field,
                country,
                countryCodeState, appearance, focusRequester,
                keyboard, focusManager, form,
                phoneState, data, onAction, composer,
                b, b2, this.flags);
        return qk.f0_2.a;
    }
}
