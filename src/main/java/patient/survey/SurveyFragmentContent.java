/*
 * Holds a PatientSurveyFragment and, when invoked with a Composer and an Integer, calls its
 * UrgenceMedScreen with a flag value from CodecLogUtils.spreadBits(1); the Integer is only
 * cast-checked, so a non-Integer throws.
 */
package patient.survey;

import app.util.CodecLogUtils;
import fr.syvator.app.ui.patient.survey.PatientSurveyFragment;

public final class SurveyFragmentContent implements kotlin.jvm.functions.Function2 {
    public final PatientSurveyFragment fragment;

    public SurveyFragmentContent(PatientSurveyFragment fragment, int i) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        int updatedChanged = CodecLogUtils.spreadBits(1);
        this.fragment.UrgenceMedScreen(composer, updatedChanged);
        return kotlin.Unit.INSTANCE;
    }
}
