/*
 * Replays a call to the fragment's SurveyTypeDropdown with a captured modifier and two stored flag
 * words, using the composer passed to invoke.
 */
package patient.survey;

import app.util.CodecLogUtils;
import fr.syvator.app.ui.patient.survey.PatientSurveyFragment;

public final class SurveyFragmentContentWithModifier implements el.p_2 {
    public final PatientSurveyFragment fragment;
    public final androidx.compose.ui.d_2 modifier;
    public final int changed;
    public final int changed1;

    public SurveyFragmentContentWithModifier(PatientSurveyFragment fragment, androidx.compose.ui.d_2 modifier, int changed, int changed1) {
        this.fragment = fragment;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) obj2).getClass();
        // Only changed gets its lowest bit set and goes through spreadBits; changed1 is forwarded
        // as is, so changed 2 and changed1 4 arrive as spreadBits(3) and 4.
        int updatedChanged = CodecLogUtils.spreadBits(this.changed | 1);
        androidx.compose.ui.d_2 modifier = this.modifier;
        int changed1 = this.changed1;
        // SurveyTypeDropdown takes the two flag values first and the modifier and composer last,
        // in a different order from the fields.
        this.fragment.SurveyTypeDropdown(updatedChanged, changed1, modifier, composer);
        return qk.f0_2.a;
    }
}
