/*
 * Injection hook that HiltPatientSurveyFragment calls on its generated component, once per
 * instance, to fill a PatientSurveyFragment.
 */
package patient.survey;

import fr.syvator.app.ui.patient.survey.PatientSurveyFragment;

public interface PatientSurveyFragmentInjector {
    void injectFragment(PatientSurveyFragment fragment);
}
