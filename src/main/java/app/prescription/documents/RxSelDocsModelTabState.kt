package app.prescription.documents

import androidx.compose.runtime.MutableState
import app.search.PlChipModel
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import fr.syvator.app.domain.entities.search.PrescriptionSearchModelRequest

/**
 * A state object of the model tab.
 *
 * @property query A [MutableState] used to hold the search query and notify observers of state changes.
 * @property loading A boolean indicating whether the content is currently being loaded.
 * @property starLoading Identifiers of the items whose star state is loading.
 * @property hasNextPage A boolean indicating whether there are more pages of content available for loading.
 * @property request A [PrescriptionSearchModelRequest] representing the current search request parameters.
 * @property datasource The list of models loaded as datasource.
 * @property selectedModels The selected [ModelItem]s.
 */
public data class RxSelDocsModelTabState(
    val query: MutableState<TextFieldValue>,
    val loading: Boolean,
    val starLoading: ImmutableSet<String>,
    val hasNextPage: Boolean,
    val request: PrescriptionSearchModelRequest,
    val datasource: ImmutableList<ModelItem>,
    val selectedModels: ImmutableSet<ModelItem>,
) {
    /**
     * A model shown in the model tab.
     *
     * @property slug A **string** identifying the model uniquely.
     * @property template The model's template.
     * @property name A **string** to use as model's title.
     * @property instructions A (**nullable**) string to use as model's description.
     * @property isPublic Whether the model is public.
     * @property star Whether the model is starred.
     * @property tags A [ImmutableList] containing [PlChipModel] used as tags.
     */
    public data class ModelItem(
        val slug: String,
        val template: String,
        val name: String,
        val instructions: String?,
        val isPublic: Boolean,
        val star: Boolean,
        val tags: ImmutableList<PlChipModel>,
    )
}
