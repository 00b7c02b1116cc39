/*
 * Holds the profession list for the filter screen and marks a profession as selected when its slug
 * is in the saved "selected" argument. The list is built once from the store and kept as allItems;
 * search publishes a filtered copy through uiState.
 */
package fr.syvator.app.ui.search

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.datasource2.ProfessionStore
import fr.syvator.app.domain.entities.Profession
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ProfessionFilterViewModel(
    savedStateHandle: SavedStateHandle,
    val professionStore: ProfessionStore
) : ViewModel() {
    /**
     * The argument is a comma-separated list of URI-encoded slugs; if it is absent, construction
     * fails with an error.
     */
    val selectedSlugs: List<String> =
        savedStateHandle.get<String>("selected")?.split(",")?.map { Uri.decode(it) } ?: error("missing selected arg")
    val mutableState = MutableStateFlow(
        State(
            professionStore.professions.values.map {
                ProfessionItem(it, selectedSlugs.contains(it.slug))
            }.toImmutableList()
        )
    )
    val uiState: StateFlow<State> = mutableState.asStateFlow()

    /** The items as built from the store, which a search narrows. */
    private val allItems = mutableState.value.datasource

    /**
     * Keeps the professions whose default label holds [query] (case ignored), in the store's order;
     * a blank query lists them all again.
     */
    fun search(query: String) {
        // Filters allItems rather than the current state, so a wider query brings back items that
        // a narrower one removed.
        mutableState.value = State(
            allItems.filter { query.isBlank() || it.profession.default.contains(query.trim(), ignoreCase = true) }
                .toImmutableList()
        )
    }

    data class ProfessionItem(
        val profession: Profession,
        val selected: Boolean
    )

    data class State(
        val datasource: ImmutableList<ProfessionItem> = persistentListOf()
    )
}
