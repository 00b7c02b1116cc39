/*
 * Renders one search list item. Document items become patientDocumentItem rows whose scroll
 * callback shows the fragment's scaffold and whose action writes a document title into queryState.
 * Any other item type is only logged and renders nothing.
 */
package fr.syvator.app.ui.patient

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import components.patientDocumentItem
import app.ui.search.ListItem
import timber.log.Timber

@Composable
fun PatientSearchItemContent(
    fragment: PatientDetailsFragment,
    queryState: MutableState<String?>,
    it: ListItem
) {
    when (it) {
        is ListItem.PatientDocumentItem -> patientDocumentItem(
            item = it,
            scroll = { fragment.showScaffold(it) },
            action = { queryState.value = it.document.title }
        )
        else -> {
            Timber.d("Misconfigured SearchList: Cannot cast item to SlDatasourceItem.PatientDocumentItem")
        }
    }
}
