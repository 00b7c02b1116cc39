/*
 * On invoke, atomically sets the documents form state's isScreenOpened to true, keeping every
 * other field.
 */
package fr.syvator.app.ui.prescription.selectdocuments

import kotlinx.coroutines.flow.update

private class ClearSelectionAction(
    private val fragment: PrescriptionSelectDocumentsFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.documentsViewModel.formState.update {
            it.copy(isScreenOpened = true)
        }
    }
}
