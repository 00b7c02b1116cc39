package patient.survey;

import app.util.CodecLogUtils;
import fr.syvator.app.ui.patient.survey.PatientSurveyCreatedSurveyFragment;

public final class CreatedSurveyContent implements kotlin.jvm.functions.Function2 {
    public final PatientSurveyCreatedSurveyFragment fragment;
    public final androidx.compose.ui.Modifier modifier;
    public final kotlin.jvm.functions.Function0 onSave;
    public final kotlin.jvm.functions.Function0 onCancel;

    public CreatedSurveyContent(PatientSurveyCreatedSurveyFragment fragment, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 function2, kotlin.jvm.functions.Function0 function3, int i) {
        this.fragment = fragment;
        this.modifier = modifier;
        this.onSave = function2;
        this.onCancel = function3;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The mask is rebuilt from 1 alone. The constructor's last int is never stored, and the
        // incoming integer is only type-checked.
        int updatedChanged = CodecLogUtils.spreadBits(1);
        this.fragment.renderContainer(this.modifier, this.onSave, this.onCancel, composer, updatedChanged);
        return kotlin.Unit.INSTANCE;
    }
}
