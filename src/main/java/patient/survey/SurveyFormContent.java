/*
 * Captures chip colors, two icon lambdas and a stored flag word; invoke calls
 * HintTextFields.textFieldLayout with them and the composer argument.
 */
package patient.survey;

import app.util.CodecLogUtils;
import image.decode.ChipState;

public final class SurveyFormContent implements el.p_2 {
    public final ChipState colors;
    public final k1.a_2 leadingIcon;
    public final k1.a_2 trailingIcon;
    public final int changed;

    public SurveyFormContent(ChipState colors, k1.a_2 leadingIcon, k1.a_2 trailingIcon, int changed) {
        this.colors = colors;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.changed = changed;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) obj2).getClass();
        // The lowest bit of the stored flags is set before spreadBits, so 6 becomes 7 while 7
        // stays 7; the Integer argument is only type-checked.
        int updatedChanged = CodecLogUtils.spreadBits(this.changed | 1);
        HintTextFields.textFieldLayout(this.colors, this.leadingIcon, this.trailingIcon, composer, updatedChanged);
        return qk.f0_2.a;
    }
}
