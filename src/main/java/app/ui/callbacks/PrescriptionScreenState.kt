package app.ui.callbacks

import fr.syvator.app.ui.prescription.main.PrescriptionPage

data class PrescriptionScreenState(
    val loadingShimmer: Boolean,
    val docTemplate: AggregatedDocument?,
    val prescriptionPage: PrescriptionPage?,
    val bottomBarState: PrescriptionBottomBarState,
) {
    /**
     * The output starts with "State" rather than the class name. Otherwise it lists the same four
     * fields in declaration order.
     */
    override fun toString(): String =
        "State(loadingShimmer=$loadingShimmer, docTemplate=$docTemplate, prescriptionPage=$prescriptionPage, bottomBarState=$bottomBarState)"
}
