package app.prescription.documents

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.search.PlChipModel
import fr.syvator.app.domain.entities.prescription.PrescriptionPack
import fr.syvator.app.domain.entities.search.PrescriptionSearchPackRequest
import kotlinx.collections.immutable.ImmutableList

/**
 * The query is a MutableState, so edits to it do not emit a new state; packsState reads it through
 * snapshotFlow.
 */
data class RxSelDocsPackTabState(
    val query: MutableState<TextFieldValue>,
    val loading: Boolean,
    val starLoading: Set<String>,
    val hasNextPage: Boolean,
    val request: PrescriptionSearchPackRequest,
    val datasource: ImmutableList<PackItem>,
) {
    /**
     * The tags hold distinct tag titles, not slugs.
     */
    data class PackItem(
        val slug: String,
        val title: String,
        val isStarred: Boolean,
        val tags: ImmutableList<PlChipModel>,
        val requestDocuments: ImmutableList<PrescriptionPack.PrescriptionPackRequestDocument>
    )
}
