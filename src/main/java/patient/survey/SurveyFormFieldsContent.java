/*
 * Carries a title string, two icon lambdas, chip colors and a flag word, and on invoke forwards
 * them with the composer to HintTextFields.hintTextField.
 */
package patient.survey;

import app.util.CodecLogUtils;
import image.decode.ChipState;

public final class SurveyFormFieldsContent implements el.p_2 {
    public final String title;
    public final k1.a_2 leadingIcon;
    public final k1.a_2 trailingIcon;
    public final ChipState colors;
    public final int changed;

    public SurveyFormFieldsContent(String str, k1.a_2 function, k1.a_2 function2, ChipState colors, int i) {
        this.title = str;
        this.leadingIcon = function;
        this.trailingIcon = function2;
        this.colors = colors;
        this.changed = i;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A second argument that is not an Integer throws ClassCastException here; its value
        // otherwise plays no part.
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) obj2).getClass();
        // Forcing the lowest bit on before spreadBits turns 0 into 1 and 4 into 5, while an odd
        // value such as 5 stays 5.
        int updatedChanged = CodecLogUtils.spreadBits(this.changed | 1);
        String str = this.title;
        k1.a_2 function = this.leadingIcon;
        ChipState colors = this.colors;
        HintTextFields.hintTextField(str, function, this.trailingIcon, colors, composer, updatedChanged);
        return qk.f0_2.a;
    }
}
