package app.forms

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.search.AggregatedUserSearchItem
import fr.syvator.app.domain.entities.Chan
import kotlinx.collections.immutable.ImmutableList

/**
 * The conference share search's state: the search field, whether the active search is loading,
 * and the results of each kind (VideoConferencingShareSearchViewModel builds it, ShareSearchBar
 * draws it).
 */
data class UiState(
    val query: MutableState<TextFieldValue>,
    val loading: Boolean,
    val chans: ImmutableList<Chan>,
    val users: ImmutableList<AggregatedUserSearchItem>,
)
