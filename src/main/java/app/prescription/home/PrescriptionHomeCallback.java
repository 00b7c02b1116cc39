/*
 * Callback contract whose single method receives a PrescriptionHomeFragment instance.
 */
package app.prescription.home;

import fr.syvator.app.ui.prescription.home.PrescriptionHomeFragment;

public interface PrescriptionHomeCallback {
    void onPrescriptionHome(PrescriptionHomeFragment prescriptionHomeFragment);
}
