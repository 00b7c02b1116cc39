package app.prescription.documents

import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import app.search.PlChipModel
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest
import fr.syvator.app.domain.entities.search.PrescriptionSearchPackRequest

@Stable
data class RxSelDocsPackTabState(
    val query: State<androidx.compose.ui.text.input.TextFieldValue>,
    val loading: Boolean,
    val starLoading: kotlinx.collections.immutable.ImmutableSet<String>,
    val hasNextPage: Boolean,
    val request: PrescriptionSearchPackRequest,
    val datasource: kotlinx.collections.immutable.ImmutableList<Item>,
) {
    /**
     * The slug is what star callbacks receive, so it identifies the item.
     */
    data class Item(
        val slug: String,
        val title: String,
        val isStarred: Boolean,
        val tags: kotlinx.collections.immutable.ImmutableList<PlChipModel>,
        val requestDocuments: kotlinx.collections.immutable.ImmutableList<PrescriptionDocumentRequest.Document>,
    )
}
