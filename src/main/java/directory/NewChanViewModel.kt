package directory

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compose2.AdminState
import app.repository.DirectoryEntityRepository
import app.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.syvator.app.domain.entities.Entity
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import results.AppError
import results.Outcome

/**
 * The directory home's view model (DirectoryHomeFragment, nav graph's directory_fragment): whether the
 * user administers the team of the nav args ("team"), which shows the admin entries, and the entities of
 * that team the user belongs to, which the home draws as cards (app.compose2.TeamContent). A failed load
 * of those entities comes out on [effectFlow].
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class NewChanViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository,
    private val directoryRepository: DirectoryEntityRepository,
) : ViewModel() {

    private val team: String = requireNotNull(savedStateHandle.get<String>("team")) {
        "Required argument \"team\" is missing"
    }

    /** Whether the current user holds the admin right in the team; false until the rights are known. */
    val uiState: StateFlow<AdminState> = AdminState.of(userRepository, team)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), AdminState())

    private val effects = Channel<AppError>(Channel.BUFFERED)

    /** The errors of the entity loads, each delivered once. */
    val effectFlow: Flow<AppError> = effects.receiveAsFlow()

    /** Bumped by each [DirectoryHomeEvent.Reload]; the entity flows load again on each value. */
    private val reloads = MutableStateFlow(0)

    fun process(event: DirectoryHomeEvent) {
        when (event) {
            DirectoryHomeEvent.Reload -> reloads.update { it + 1 }
        }
    }

    /**
     * The entities of [teamSlug] that the current user belongs to (the directory's user-entity list, then
     * each entity from the directory store); empty until loaded, and empty after an error, which goes to
     * [effectFlow].
     */
    fun entities(teamSlug: String): Flow<List<Entity>> = reloads.flatMapLatest {
        userRepository.getTeamFlow(teamSlug).distinctUntilChanged().flatMapLatest { userSlug ->
            when (val result = directoryRepository.getUserEntities(teamSlug, userSlug)) {
                is Outcome.OutcomeSuccess -> directoryRepository.getEntities(teamSlug, result.data.map { it.slug })
                is Outcome.OutcomeError -> {
                    effects.send(result.error)
                    flowOf(emptyList())
                }
            }
        }
    }
}
