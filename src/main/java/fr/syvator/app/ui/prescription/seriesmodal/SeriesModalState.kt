/*
 * Holds the series modal's UI state. retryData records which operation a retry repeats, a load or
 * a draft deletion, and for which slug.
 */
package fr.syvator.app.ui.prescription.seriesmodal

import fr.syvator.app.domain.entities.prescription.PrescriptionItem

data class SeriesModalState(
    val loading: Boolean = false,
    val error: String? = null,
    val retryData: SeriesRetryData? = null,
    val items: List<PrescriptionItem> = emptyList(),
    val seriesPdf: String? = null,
    val hasDraft: Boolean = false,
) {
    /**
     * Lists the same fields as the generated toString, but under the prefix State instead of the
     * class name.
     */
    override fun toString(): String =
        "State(loading=$loading, error=$error, retryData=$retryData, items=$items, seriesPdf=$seriesPdf, hasDraft=$hasDraft)"

    sealed class SeriesRetryData {
        data class Load(val slug: String) : SeriesRetryData()
        data class DeleteDraft(val slug: String) : SeriesRetryData()
    }
}
