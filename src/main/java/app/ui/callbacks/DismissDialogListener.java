/*
 * A dialog click handler that asks the prescription fragment's view model to process a
 * SignOrGeneratePrescription intent built with true and false.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import fr.syvator.app.ui.prescription.main.PrescriptionFragment;
import fr.syvator.app.ui.prescription.main.PrescriptionIntent;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final PrescriptionFragment target;

    public DismissDialogListener(PrescriptionFragment prescriptionFragment) {
        this.target = prescriptionFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The which argument is ignored, so any button this listener is attached to sends the same
        // intent.
        this.target.getPrescriptionViewModel().process(new PrescriptionIntent.SignOrGeneratePrescription(true, false));
    }
}
