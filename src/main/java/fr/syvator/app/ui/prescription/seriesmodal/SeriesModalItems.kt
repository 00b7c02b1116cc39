package fr.syvator.app.ui.prescription.seriesmodal

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.prescription3.SeriesLazyColumnContent
import fr.syvator.app.ui.prescription.selectdocuments.RxSelectDocumentsState
import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsViewModel

/**
 * The series list of the sheet (SeriesModalContent while the picker is hidden):
 * SeriesLazyColumnContent, with the sheet's actions.
 */
internal fun LazyListScope.seriesModalItems(
    state: SeriesModalState,
    onAction: (SeriesModalAction) -> Unit,
    bottomSheet: RxSeriesModalBottomSheet,
    visible: MutableState<Boolean>,
) = SeriesLazyColumnContent(state, onAction, bottomSheet, visible)(this)

/**
 * The select-documents view model's pending events, as the picker watches them (a
 * NavigateToPrescription is the document the last pick created; the sheet opens it and drops the
 * event).
 */
internal val RxSelectDocumentsState.documents: List<SelectDocumentsViewModel.Event>
    get() = events
