package fr.syvator.app.ui.prescription.main

/**
 * The prescription screen's sign-or-generate dialog.
 */
object SignOrGenerateDialog {

    /**
     * What the dialog offers: generating the document ([canGenerate]), with or without the doctor's
     * signature ([withSignature]), or signing it in a public or private team ([isPublicTeam]).
     */
    data class Value(
        val canGenerate: Boolean,
        val isPublicTeam: Boolean,
        val withSignature: Boolean,
    )
}
