package patient.survey;

import app.util.CodecLogUtils;
import image.decode.ChipState;

public final class SurveyFormContent implements kotlin.jvm.functions.Function2 {
    public final ChipState colors;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl leadingIcon;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl trailingIcon;
    public final int changed;

    public SurveyFormContent(ChipState colors, androidx.compose.runtime.internal.ComposableLambdaImpl leadingIcon, androidx.compose.runtime.internal.ComposableLambdaImpl trailingIcon, int changed) {
        this.colors = colors;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.changed = changed;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 1 is forced on in the stored mask before spreading. The incoming integer is only
        // type-checked, never used.
        int updatedChanged = CodecLogUtils.spreadBits(this.changed | 1);
        HintTextFields.textFieldLayout(this.colors, this.leadingIcon, this.trailingIcon, composer, updatedChanged);
        return kotlin.Unit.INSTANCE;
    }
}
