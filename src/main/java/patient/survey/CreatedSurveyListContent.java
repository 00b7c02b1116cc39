/*
 * Wraps the fragment's renderSurveyItem call for one captured form state in a two-argument invoke.
 * The composer argument is passed through with a flag value from CodecLogUtils.spreadBits(1); the
 * second argument must be an Integer but is otherwise ignored.
 */
package patient.survey;

import app.util.CodecLogUtils;
import fr.syvator.app.ui.patient.survey.PatientSurveyCreatedSurveyFragment;

public final class CreatedSurveyListContent implements el.p_2 {
    public final PatientSurveyCreatedSurveyFragment fragment;
    public final PatientSurveyState3 formState;

    public CreatedSurveyListContent(PatientSurveyCreatedSurveyFragment fragment, PatientSurveyState3 formState, int i) {
        this.fragment = fragment;
        this.formState = formState;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) obj2).getClass();
        int updatedChanged = CodecLogUtils.spreadBits(1);
        this.fragment.renderSurveyItem(this.formState, composer, updatedChanged);
        return qk.f0_2.a;
    }
}
