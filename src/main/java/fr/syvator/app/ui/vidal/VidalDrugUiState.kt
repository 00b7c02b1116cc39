package fr.syvator.app.ui.vidal

import fr.syvator.app.domain.entities.search.VidalDrugResponse
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * What the drug screen shows: the drug's documents (each a page under the Vidal base URL), or the
 * loading state or the load error.
 */
data class VidalDrugUiState(
    val isLoading: Boolean = true,
    val error: String? = null,
    val drug: VidalDrugResponse? = null,
    val documents: ImmutableList<Document> = persistentListOf(),
) {
    enum class DocumentType { DCI, MONO, SMR_ASMR }

    data class Document(val type: DocumentType, val path: String)
}
