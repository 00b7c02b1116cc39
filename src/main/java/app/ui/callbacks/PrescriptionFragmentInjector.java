/*
 * Declares the member-injection call that HiltFragmentBase casts its generated component to.
 */
package app.ui.callbacks;

import fr.syvator.app.ui.prescription.main.PrescriptionFragment;

public interface PrescriptionFragmentInjector {
    void inject(PrescriptionFragment fragment);
}
