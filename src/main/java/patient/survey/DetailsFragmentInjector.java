/*
 * Injection hook that HiltDetailsFragment calls once, through its generated component, to fill a
 * PatientSurveyDetailsFragment.
 */
package patient.survey;

import fr.syvator.app.ui.patient.survey.PatientSurveyDetailsFragment;

public interface DetailsFragmentInjector {
    void injectDetailsFragment(PatientSurveyDetailsFragment fragment);
}
