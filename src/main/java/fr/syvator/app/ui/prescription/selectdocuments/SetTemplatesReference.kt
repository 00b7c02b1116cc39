package fr.syvator.app.ui.prescription.selectdocuments

private class SetTemplatesReference(
    private val viewModel: SelectDocumentsViewModel
) : (List<String>) -> Unit {

    /**
     * The list goes straight to createPrescription, an empty list included.
     */
    override fun invoke(templates: List<String>) {
        viewModel.createPrescription(templates)
    }
}
