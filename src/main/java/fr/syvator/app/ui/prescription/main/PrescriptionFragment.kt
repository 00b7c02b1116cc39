package fr.syvator.app.ui.prescription.main

import androidx.fragment.app.viewModels
import app.ui.callbacks.HiltFragmentBase
import app.ui2.AttachmentOpener
import javax.inject.Inject

/**
 * Screen of one prescription document; the fragment component injects [documentRouter].
 */
class PrescriptionFragment : HiltFragmentBase() {

    @Inject
    lateinit var documentRouter: AttachmentOpener

    val prescriptionViewModel: PrescriptionViewModel by viewModels()

    /** The fragment component, as the base class's manager builds it. */
    override fun getComponent(): Any? = generatedComponent()

    /**
     * The sign-or-generate dialog's confirmation (SignOrGenerateDialogContent): runs what the dialog
     * offered, with no dialog this time. A dialog without a value confirms nothing.
     */
    fun onSignOrGenerateConfirmed(value: SignOrGenerateDialog.Value?) {
        if (value == null) return
        prescriptionViewModel.process(
            PrescriptionIntent.SignOrGeneratePrescription(generate = value.canGenerate, skipDialog = true)
        )
    }
}
