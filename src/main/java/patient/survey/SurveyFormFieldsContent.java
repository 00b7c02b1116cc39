package patient.survey;

import app.util.CodecLogUtils;
import image.decode.ChipState;

public final class SurveyFormFieldsContent implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl leadingIcon;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl trailingIcon;
    public final ChipState colors;
    public final int changed;

    public SurveyFormFieldsContent(String str, androidx.compose.runtime.internal.ComposableLambdaImpl function, androidx.compose.runtime.internal.ComposableLambdaImpl function2, ChipState colors, int i) {
        this.title = str;
        this.leadingIcon = function;
        this.trailingIcon = function2;
        this.colors = colors;
        this.changed = i;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 1 is forced on in the stored mask before spreading. The incoming integer is only
        // type-checked, never used.
        int updatedChanged = CodecLogUtils.spreadBits(this.changed | 1);
        String str = this.title;
        androidx.compose.runtime.internal.ComposableLambdaImpl function = this.leadingIcon;
        ChipState colors = this.colors;
        // The title, both icons and colors go out in constructor order.
        HintTextFields.hintTextField(str, function, this.trailingIcon, colors, composer, updatedChanged);
        return kotlin.Unit.INSTANCE;
    }
}
