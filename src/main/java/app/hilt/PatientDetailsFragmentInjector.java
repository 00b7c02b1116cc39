package app.hilt;

import fr.syvator.app.ui.patient.PatientDetailsFragment;

/**
 * Implemented by the fragment component (app.di2.FragmentInjector); HiltPatientDetailsFragment
 * casts its component to this type and calls it once per fragment.
 */
public interface PatientDetailsFragmentInjector {
    void injectPatientDetailsFragment(PatientDetailsFragment patientDetailsFragment);
}
