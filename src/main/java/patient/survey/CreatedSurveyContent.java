/*
 * Adapts the fragment's renderContainer call to a two-argument invoke. The constructor captures
 * the fragment, a modifier and two callbacks, and each invoke forwards them with the composer
 * argument and a flag value from CodecLogUtils.spreadBits(1).
 */
package patient.survey;

import app.util.CodecLogUtils;
import fr.syvator.app.ui.patient.survey.PatientSurveyCreatedSurveyFragment;

public final class CreatedSurveyContent implements el.p_2 {
    public final PatientSurveyCreatedSurveyFragment fragment;
    public final androidx.compose.ui.d_2 modifier;
    public final el.a_2 onSave;
    public final el.a_2 onCancel;

    public CreatedSurveyContent(PatientSurveyCreatedSurveyFragment fragment, androidx.compose.ui.d_2 modifier, el.a_2 function2, el.a_2 function3, int i) {
        this.fragment = fragment;
        this.modifier = modifier;
        this.onSave = function2;
        this.onCancel = function3;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be an Integer or the cast throws, but its value plays no part
        // in the call.
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) obj2).getClass();
        int updatedChanged = CodecLogUtils.spreadBits(1);
        this.fragment.renderContainer(this.modifier, this.onSave, this.onCancel, composer, updatedChanged);
        return qk.f0_2.a;
    }
}
