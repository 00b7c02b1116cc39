package app.horushealth

import android.content.DialogInterface
import fr.syvator.app.ui.patient.horushealth.PatientsHorusHealthHomeFragment
import fr.syvator.app.ui.prescription.main.PrescriptionIntent

/**
 * The confirm button of the "generate the prescription" dialog on the patients' prescription home
 * ([PatientsHorusHealthHomeFragment], `ChatActionHandler` kind 4): sends the generate intent, confirmed, to the
 * fragment's view model, as the prescription screen's `DismissDialogListener` does for its own: the dialog now
 * answered (`skipDialog`), generating (`generate`, the flag the handler's direct intent sets).
 */
class GeneratePrescriptionClickListener(private val fragment: PatientsHorusHealthHomeFragment) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.viewModel.process(PrescriptionIntent.SignOrGeneratePrescription(true, true))
    }
}
