package app.ui.callbacks

import fr.syvator.app.ui.prescription.main.PrescriptionPage

data class PrescriptionScreenState(
    val loadingShimmer: Boolean,
    val docTemplate: AggregatedDocument?,
    val prescriptionPage: PrescriptionPage?,
    val bottomBarState: PrescriptionBottomBarState,
    /** The form page's address: its origin is the only one whose messages the page's web view takes. */
    val formUrl: String,
) {
    /**
     * The output starts with "State" rather than the class name. Otherwise it lists the first four
     * fields in declaration order.
     */
    override fun toString(): String =
        "State(loadingShimmer=$loadingShimmer, docTemplate=$docTemplate, prescriptionPage=$prescriptionPage, bottomBarState=$bottomBarState)"
}
