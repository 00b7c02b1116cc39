package fr.syvator.app.ui.directory.membersteam

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.DirectoryEntityRepository
import app.repository.UserRepository
import app.ui.search.AggregatedUserSearchItem
import app.ui2.PlSnackbarEvent
import app.ui2.createSnackbarEvent
import androidx.compose.material3.SnackbarResult
import fr.syvator.app.domain.entities.MembersRoleRequest
import fr.syvator.app.domain.entities.SearchUser
import fr.syvator.app.domain.entities.search.request.EntityMembersRequest
import fr.syvator.app.domain.entities.search.request.EntityMembersRole
import fr.syvator.app.domain.entities.defaultGlobalPreference
import fr.syvator.app.domain.entities.search.UserSearchRequest
import fr.syvator.app.store.TeamStoreKey
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import results.Outcome

/**
 * The members of one directory entity of a team. The add screen searches the team's users (the
 * query is [searchQuery]) and adds the one picked to the entity with the role it was opened for; the
 * details screen edits the roles of the member "memberSlug".
 */
class MembersTeamViewModel(
    savedStateHandle: SavedStateHandle,
    internal val repository: DirectoryEntityRepository,
    private val userRepository: UserRepository,
) : ViewModel() {

    private val teamId: String = requireNotNull(savedStateHandle.get<String>("team")) { "team arg not found" }

    /** The entity edited, keyed by its team. */
    internal val team = TeamStoreKey(teamId, requireNotNull(savedStateHandle.get<String>("entity")) { "entity arg not found" })

    /** The member the details screen shows; null on the add screen. */
    internal val userKey: String? = savedStateHandle.get<String>("memberSlug")

    /** The role the add screen gives the users it adds ("args"); null on the details screen. */
    private val addRole: String? = savedStateHandle.get<String>("args")

    /** The search field's text, which the list follows. */
    @JvmField
    val searchQuery: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue())
    internal var searchFieldValue: TextFieldValue by searchQuery

    /** The user search as typed so far; [stateLoad] writes it after a pause in typing. */
    internal val searchRequest = MutableStateFlow(SearchRequest())

    private val mutableUiState = MutableStateFlow(
        UiState(
            query = searchQuery,
            searchLoading = false,
            roleFormLoading = false,
            listOfUser = persistentListOf(),
            selectedRoles = persistentListOf(),
        )
    )
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    internal val snackbarEvent = MutableStateFlow<PlSnackbarEvent?>(null)
    internal val events = MutableSharedFlow<MembersTeamEvent>()

    private val effects = Channel<AddMembersTeamEffect>(Channel.BUFFERED)
    val effectFlow: Flow<AddMembersTeamEffect> = effects.receiveAsFlow()

    /** The current user's preferences (name order), defaults until the team's are known. */
    private val preferences = MutableStateFlow(defaultGlobalPreference())

    init {
        viewModelScope.launch { userRepository.userDataSource.observeTeam(teamId).collect { preferences.value = it } }
        viewModelScope.launch { stateLoad() }
        viewModelScope.launch {
            // A newer query cancels the search still running for the previous one.
            searchRequest.collectLatest { request -> search(request.query) }
        }
        // The details screen shows the member's roles, a spinner until they are loaded.
        userKey?.let { member -> viewModelScope.launch { loadRoles(member) } }
    }

    /** The team's users matching [query], shown with the current user's name order. */
    private suspend fun search(query: String) {
        mutableUiState.update { it.copy(searchLoading = true) }
        val outcome = userRepository.runInDispatcher {
            userRepository.getTeamApi(teamId)?.searchUsers(UserSearchRequest(search = query)) ?: emptyList()
        }
        when (outcome) {
            is Outcome.OutcomeError -> {
                snackbarEvent.value = createSnackbarEvent(message = outcome.errorMessage)
                mutableUiState.update { it.copy(searchLoading = false) }
            }
            is Outcome.OutcomeSuccess -> {
                val users = outcome.data.map { AggregatedUserSearchItem(it, preferences.value, it.isVerified == true) }
                mutableUiState.update { it.copy(searchLoading = false, listOfUser = users.toImmutableList()) }
            }
        }
    }

    fun process(action: MembersTeamAction) {
        when (action) {
            // The add screen's list reports the slug of the user picked.
            is MembersTeamAction.OnRoleChange -> viewModelScope.launch { addMember(action.role) }
            // The details screen's role rows.
            is Action.Role.Toggle -> viewModelScope.launch { toggleRole(action.slug) }
        }
    }

    /** Adds [userSlug] to the entity with the add screen's role, then leaves the screen. */
    private suspend fun addMember(userSlug: String) {
        mutableUiState.update { it.copy(roleFormLoading = true) }
        val role = MembersRoleRequest.EditMembersRole(role = addRole, userSlug = userSlug, userSlugs = null)
        val outcome = repository.runInDispatcher { repository.getTeamDirectory(team.teamId).addMember(team.slug, role) }
        mutableUiState.update { it.copy(roleFormLoading = false) }
        when (outcome) {
            is Outcome.OutcomeError -> snackbarEvent.value = createSnackbarEvent(message = outcome.errorMessage)
            is Outcome.OutcomeSuccess -> {
                events.emit(MembersTeamEvent.RoleEdited)
                effects.send(AddMembersTeamEffect.PopBackStack)
            }
        }
    }

    /**
     * Gives the member ([userKey]) the role [slug] when the role is not checked, takes it back when
     * it is (EditRoleLambda's editRole: a failure shows a snackbar); the boxes then follow the
     * member's roles as the backend has them.
     */
    private suspend fun toggleRole(slug: String) {
        val member = userKey ?: return
        val role = uiState.value.selectedRoles.firstOrNull { it.slug == slug } ?: return
        mutableUiState.update { it.copy(roleFormLoading = true) }
        val request = MembersRoleRequest.EditMembersRole(role = slug, userSlug = member, userSlugs = null)
        editRole(if (role.checked) RoleAction.Remove else RoleAction.Add, request)
        loadRoles(member)
        mutableUiState.update { it.copy(roleFormLoading = false) }
    }

    /**
     * The details screen's roles of [member] in the entity: admin, assistant and user (the order of
     * loadRoleDescriptions), checked when the member holds the role in the entity itself, legacyChecked
     * (with the entity it comes [from][UiState.Role.from]) when held through another entity. The member
     * is looked up page by page in the entity's member search; a failed load shows a snackbar.
     */
    private suspend fun loadRoles(member: String) {
        val outcome = repository.runInDispatcher {
            val directory = repository.getTeamDirectory(team.teamId)
            var page = 1
            var found: SearchUser?
            do {
                val response = directory.searchUsers(team.slug, EntityMembersRequest(page = page))
                found = response.results.firstOrNull { it.userSlug == member }
            } while (found == null && page++ < response.nbPages)
            found
        }
        when (outcome) {
            is Outcome.OutcomeError -> snackbarEvent.value = createSnackbarEvent(message = outcome.errorMessage)
            is Outcome.OutcomeSuccess -> {
                val user = outcome.data
                val roles = listOf(EntityMembersRole.Admin, EntityMembersRole.Assistant, EntityMembersRole.User).map { role ->
                    val from = user?.froms?.firstOrNull { it.role == role.role }
                    UiState.Role(
                        slug = role.role,
                        label = role.strRes,
                        checked = user?.roles.orEmpty().contains(role.role),
                        legacyChecked = from != null,
                        from = from?.name,
                    )
                }
                mutableUiState.update { it.copy(selectedRoles = roles.toImmutableList()) }
            }
        }
    }

    /** The snackbar host shows one event at a time: a shown event is cleared. */
    fun onPlSnackbarEventConsumed(event: PlSnackbarEvent, result: SnackbarResult) {
        snackbarEvent.update { current -> if (current == event) null else current }
    }

    /** Whether a role is given to or taken from the member. */
    enum class RoleAction { Add, Remove }

    /** The user search: the text typed. */
    data class SearchRequest(val query: String = "")
}
