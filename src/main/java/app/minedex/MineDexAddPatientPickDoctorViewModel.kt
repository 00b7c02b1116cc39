/*
 * Builds the list of doctors offered when adding a patient. Doctor ids come from the team's
 * MineDex channel data. Inside the block passed to collectStateOnce, those ids are resolved into
 * aggregated light users and mapped to form field data. The result is exposed as UiState.
 */
package app.minedex

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.produceState
import androidx.lifecycle.SavedStateHandle
import app.chat.BaseChatViewModel
import app.navigation2.Router
import documents.asLightUserFieldData
import app.conference.collectStateOnce
import app.repository.ChanRepository
import app.repository.UserRepository
import app.repository.module.MineDexRepository
import app.ui.form2.LightUserFieldData
import fr.syvator.app.store.TeamStoreKey
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class MineDexAddPatientPickDoctorViewModel(
    router : Router,
    savedStateHandle: SavedStateHandle,
    chanRepository : ChanRepository,
    mineDexRepository : MineDexRepository,
    private val userRepository10: UserRepository
) : BaseChatViewModel(router, chanRepository, userRepository10) {
    /**
     * Both the team and slug navigation arguments are required, and a missing one throws
     * IllegalStateException while the view model is being constructed.
     */
    val teamKey = TeamStoreKey(
            savedStateHandle.get<String>("team") ?: throw IllegalStateException("team arg not found"),
            savedStateHandle.get<String>("slug") ?: throw IllegalStateException("slug arg not found")
        )

    data class UiState(val doctors : ImmutableList<LightUserFieldData>)
    /**
     * Missing chan data and a missing doctor list both become an empty list. distinctUntilChanged
     * drops repeated equal lists, so later work restarts only when the ids really change.
     */
    private val doctorsFlow =
        mineDexRepository.observeChanData(teamKey, true)
            .map { it?.dataOrNull?.doctor ?: emptyList() }.distinctUntilChanged()


    val uiState = collectStateOnce {

        val doctorsState = doctorsFlow.collectAsState(emptyList())
        val doctors = doctorsState.value
        // produceState is keyed on doctors, so a new id list cancels the running producer and
        // starts another. Until the first emission, the value is an empty persistent list.
        val users = produceState<ImmutableList<LightUserFieldData>>(persistentListOf(), doctors) {
            // An empty id list skips the repository call and resets the list to empty.
            if (doctorsState.value.isNotEmpty()) {
                val flow = userRepository10.getAggregatedLightUsersFlow(teamKey.team, doctorsState.value)
                // Each emission replaces the whole list, so the field data follows later changes
                // to the users.
                flow.collectLatest { value = it.map { it.asLightUserFieldData() }.toImmutableList() }
            } else
                value = persistentListOf()
        }

        UiState(
            doctors = users.value
        )
    }
}
