package app.prescription.home

/**
 * Pairs a tab with its content so both are handed on together.
 */
class PrescriptionHomeStateHolder(
    val state: PrescriptionHomeTab,
    val content: @androidx.compose.runtime.Composable () -> Unit
) {
    companion object {
        /** The tab row's items, one per home tab in tab order (the pager draws the pages). */
        val tabStates: List<PrescriptionHomeStateHolder> = PrescriptionHomeTab.entries.map { PrescriptionHomeStateHolder(it) {} }
    }
}
