/*
 * Holds the pack tab's UI state: the search text, loading flags, the paging flag, the current
 * search request and the loaded pack rows.
 */
package app.prescription.documents

import androidx.compose.runtime.Stable
import androidx.compose.runtime.MutableState
import app.search.PlChipModel
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest
import fr.syvator.app.domain.entities.search.PrescriptionSearchPackRequest

/**
 * Immutable collections and the Stable mark let Compose skip work when the state is unchanged, and
 * query is a MutableState so typing updates the field without copying the whole state.
 */
@Stable
data class RxSelDocsPackTabState(
    val query: MutableState<androidx.compose.ui.text.input.TextFieldValue>,
    val loading: Boolean,
    val starLoading: kotlinx.collections.immutable.ImmutableSet<String>,
    val hasNextPage: Boolean,
    val request: PrescriptionSearchPackRequest,
    val datasource: kotlinx.collections.immutable.ImmutableList<PackItem>,
) {
    /**
     * The slug is what star callbacks receive, so it identifies the item. The tags hold distinct
     * tag titles, not slugs.
     */
    data class PackItem(
        val slug: String,
        val title: String,
        val isStarred: Boolean,
        val tags: kotlinx.collections.immutable.ImmutableList<PlChipModel>,
        val requestDocuments: kotlinx.collections.immutable.ImmutableList<PrescriptionDocumentRequest.Document>,
    )
}
