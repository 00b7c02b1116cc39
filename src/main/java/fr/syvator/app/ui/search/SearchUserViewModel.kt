package fr.syvator.app.ui.search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.UserRepository
import app.ui.search.AggregatedUserSearchItem
import app.ui.search.SearchUserContractInput
import fr.syvator.app.domain.entities.defaultGlobalPreference
import fr.syvator.app.ui.chat.details.member.searchUsers
import fr.syvator.app.domain.entities.search.UserSearchRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The user search screen (SearchUserActivity, opened through SearchUserContract with the team and
 * the slugs to leave out under "input"): searches the team's users as the query is typed.
 */
class SearchUserViewModel(
    savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository,
) : ViewModel() {

    data class State(
        val users: List<AggregatedUserSearchItem> = emptyList(),
        val loading: Boolean = false,
    )

    /**
     * The screen's team and the slugs it leaves out: the activity's "input", or the filter graph's
     * "user-search" route arguments ("team", "exclude", whose blank entries are none).
     */
    private val input: SearchUserContractInput? = savedStateHandle["input"]
        ?: savedStateHandle.get<String>("team")?.takeIf { it.isNotBlank() }?.let { team ->
            SearchUserContractInput(team, savedStateHandle.get<Array<String>>("exclude").orEmpty().filter { it.isNotBlank() })
        }

    private val mutableUiState = MutableStateFlow(State())
    val uiState: StateFlow<State> = mutableUiState.asStateFlow()

    private var searchJob: Job? = null

    /**
     * Searches [query] once typing has paused for 250 ms; a newer query cancels the pending one. A
     * blank query, a missing team or a failed call leaves the list empty. Names follow the current
     * user's preferences; a verified user shows as certified.
     */
    fun search(query: String) {
        searchJob?.cancel()
        val team = input?.team
        if (query.isBlank() || team == null) {
            mutableUiState.value = State()
            return
        }
        searchJob = viewModelScope.launch {
            delay(250)
            mutableUiState.update { it.copy(loading = true) }
            val request = UserSearchRequest(exclude = input?.excluded.orEmpty(), search = query)
            val found = userRepository.searchUsers(team, request).dataOrNull.orEmpty()
            val prefs = userRepository.userDataSource.observeMyUser(team).firstOrNull() ?: defaultGlobalPreference()
            mutableUiState.value = State(
                users = found.map { AggregatedUserSearchItem(it, prefs, isCertified = it.isVerified == true) },
                loading = false,
            )
        }
    }
}
