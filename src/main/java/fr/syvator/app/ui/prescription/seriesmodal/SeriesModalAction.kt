/*
 * Actions the series modal sends to its handler: delete the series, delete a draft by slug, or
 * retry a recorded operation.
 */
package fr.syvator.app.ui.prescription.seriesmodal

sealed class SeriesModalAction {
    data object DeleteSeries : SeriesModalAction()
    data class DeleteDraft(val slug: String) : SeriesModalAction()
    data class Retry(val data: SeriesModalState.SeriesRetryData?) : SeriesModalAction()
}
