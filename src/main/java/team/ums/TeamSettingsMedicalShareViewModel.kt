package team.ums

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.UserMedicalShareRepository
import app.repository.UserRepository
import app.storage.Destination
import app.storage.SearchListInvalidationBus
import app.teamsettings.TeamSettingsMedicalShareFragmentArgs
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.UmsTo
import fr.syvator.app.domain.entities.search.SearchListResponse
import fr.syvator.app.domain.entities.search.UserMedicalShareSearchRequest
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

class TeamSettingsMedicalShareViewModel(
    savedStateHandle: SavedStateHandle,
    searchListInvalidationBus: SearchListInvalidationBus,
    internal val userMedicalShareRepository: UserMedicalShareRepository,
    internal val userRepository: UserRepository
) : ViewModel() {
    /**
     * Fails fast when "team" is absent or null, so the view model can never be built without a
     * team to query.
     */
    internal val args = run {
        if (!savedStateHandle.contains("team")) {
            throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
        }
        val team = savedStateHandle.get<String>("team")
            ?: throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value")
        TeamSettingsMedicalShareFragmentArgs(team)
    }

    internal val umsToState = MutableStateFlow(TeamSettingsMedicalShareViewModel.UiState())
    val uiState: StateFlow<UiState> = umsToState.asStateFlow()
    /**
     * Holds the version of the most recent umsTo request that was started. The first request
     * overwrites it before any comparison is made.
     */
    internal val umsToVersion = AtomicInteger(Int.MAX_VALUE)
    internal val umsToSearchRequest = MutableStateFlow(UserMedicalShareSearchRequest())
    private val umsFromVersion = AtomicInteger(Int.MAX_VALUE)
    private val umsFromSearchRequest = MutableStateFlow(UserMedicalShareSearchRequest())

    internal var umsFromJob: Job? = null
    private var userJob: Job? = null
    private var umsToJob: Job? = null
    private var umsToSearchJob: Job? = null
    private var umsFromSearchJob: Job? = null
    internal var sharedSlugs = listOf<String>()

    init {
        viewModelScope.launch {
            // Load a page of ums to
            val getUmsToCoroutine: (UserMedicalShareSearchRequest) -> Unit = { request ->
                umsToSearchJob?.cancel()
                umsToSearchJob = viewModelScope.launch {
                    // Set before the fetch. If a newer request overwrites it, this page's data is
                    // discarded by the check below, but the loading flag is still cleared.
                    umsToVersion.set(request.version)
                    umsToState.update { it.copy(umsToLoading = true) }
                    val pagination = userMedicalShareRepository.getUmsToPage(request)
                    umsToState.update {
                        // A first page replaces the list; a later one is appended to the list already held.
                        if (request.version == umsToVersion.get()) it.copy(
                            umsToLoading = false,
                            umsTo = if (request.page == 1) pagination.data else it.umsTo + pagination.data,
                            umsToHasNextPage = pagination.hasNext
                        ) else it.copy(umsToLoading = false)
                    }
                    // Runs for every fetched page, including one whose data the version check
                    // discarded.
                    applyUmsItems(pagination.data)
                }
            }

            // Load a page of ums from
            val getUmsFromCoroutine: (UserMedicalShareSearchRequest) -> Unit = { request ->
                umsFromSearchJob?.cancel()
                umsFromSearchJob = viewModelScope.launch {
                    // Same versioning as the umsTo list: a page is kept only if no later umsFrom
                    // request started meanwhile.
                    umsFromVersion.set(request.version)
                    umsToState.update { it.copy(umsFromLoading = true) }
                    val pagination = userMedicalShareRepository.getUmsFromPage(request)
                    umsToState.update {
                        if (request.version == umsFromVersion.get()) it.copy(
                            umsFromLoading = false,
                            umsFrom = if (request.page == 1) pagination.data else it.umsFrom + pagination.data,
                            umsFromHasNextPage = pagination.hasNext
                        ) else it.copy(umsFromLoading = false)
                    }
                    applyUmsItems(pagination.data)
                }
            }

            // Show the medical share only when there are shares and the user is a team member
            launch {
                val membersFlow = userMedicalShareRepository.getTeamFlow(args.team)
                val usersFlow = userRepository.observeTeam(args.team)
                    .map { team ->
                        team.contains("member")
                    }
                // combine emits only after both flows have produced a value, so
                // showUserMedicalShare stays false until then.
                membersFlow
                    .combine(usersFlow) { members, user -> members.isNotEmpty() && user }
                    .collect { isTeam ->
                        umsToState.update { it.copy(showUserMedicalShare = isTeam) }
                    }
            }

            // Restart paging of a list when it is invalidated
            launch {
                searchListInvalidationBus.events.collect { destination ->
                    when (destination) {
                        Destination.TeamSettingsUmsTo -> {
                            // StateFlow drops a value equal to the current one, so when page is
                            // already 1 the collector below would not fire. The load is started
                            // directly, and any duplicate start from the collector cancels the
                            // earlier job.
                            val request = umsToSearchRequest.updateAndGet { req -> req.copy(page = 1) }
                            getUmsToCoroutine(request)
                        }
                        Destination.TeamSettingsUmsFrom -> {
                            val request = umsFromSearchRequest.updateAndGet { req -> req.copy(page = 1) }
                            getUmsFromCoroutine(request)
                        }
                        else -> {}
                    }
                }
            }
            // Load ums to for each search request
            launch {
                umsToSearchRequest.collect { request ->
                    getUmsToCoroutine(request)
                }
            }
            // Load ums from for each search request
            launch {
                umsFromSearchRequest.collect { request ->
                    getUmsFromCoroutine(request)
                }
            }
        }
    }

    // Puts the slugs of the shared items and users first, then reloads the users
    internal fun applyUmsItems(list: List<UmsTo>) {
        // Slugs from this page come before the earlier ones, and distinct() applies only to the
        // new page's slugs. With a page whose two UmsTo items share a user, that user appears once
        // here.
        sharedSlugs = list.flatMap { umsTo ->
            umsTo.types.flatMap { type ->
                type.froms.map { from -> from.slug }
            }.plus(listOf(umsTo.user, umsTo.withUser))
        }.distinct() + sharedSlugs
        // Cancelling the previous load means only the latest slug list can write users.
        userJob?.cancel()
        userJob = viewModelScope.launch {
            val users = userRepository.getUsers(sharedSlugs)
            umsToState.update { it.copy(users = users) }
        }
    }

    /** The "to" list's search field: a new query loads that list again from its first page. */
    fun searchUmsTo(query: String) = search(umsToSearchRequest, query) { it.copy(umsTo = emptyList()) }

    /** The "to" list reached its end: its next page, while there is one. */
    fun umsToNextPage() {
        if (uiState.value.umsToHasNextPage) umsToSearchRequest.update { it.copy(page = it.page + 1) }
    }

    /** The "from" list's search field: a new query loads that list again from its first page. */
    fun searchUmsFrom(query: String) = search(umsFromSearchRequest, query) { it.copy(umsFrom = emptyList()) }

    /** The "from" list reached its end: its next page, while there is one. */
    fun umsFromNextPage() {
        if (uiState.value.umsFromHasNextPage) umsFromSearchRequest.update { it.copy(page = it.page + 1) }
    }

    /**
     * Sets [query] (none when empty) as the global query of [requests] from page 1, the list's
     * items cleared by [clear] first; a query equal to the current one changes nothing.
     */
    private fun search(
        requests: MutableStateFlow<UserMedicalShareSearchRequest>,
        query: String,
        clear: (UiState) -> UiState,
    ) {
        val filters = UserMedicalShareSearchRequest.Filter(globalQuery = query.ifEmpty { null })
        if (requests.value.filters == filters) return
        umsToState.update(clear)
        requests.update { it.copy(filters = filters, page = 1) }
    }

    /**
     * A request's version is its content: a page is kept only while no different request of the
     * same list has started since.
     */
    private val UserMedicalShareSearchRequest.version: Int
        get() = hashCode()

    /** One fetched page of a list: its items and whether a later page exists. */
    private class UmsPage(val data: List<UmsTo>, val hasNext: Boolean)

    private fun SearchListResponse<UmsTo>.toPage() = UmsPage(results, nbPages > page)

    /** The shares received by the team's current user (search-list-to), one page of [request]. */
    private suspend fun UserMedicalShareRepository.getUmsToPage(request: UserMedicalShareSearchRequest): UmsPage =
        getTeamSession(args.team).searchMedicalSharesTo(userRepository.getTeamFlow(args.team).first(), request).toPage()

    /** The shares given by the team's current user (search-list-from), one page of [request]. */
    private suspend fun UserMedicalShareRepository.getUmsFromPage(request: UserMedicalShareSearchRequest): UmsPage =
        getTeamSession(args.team).searchMedicalSharesFrom(userRepository.getTeamFlow(args.team).first(), request).toPage()

    /** The team's users for [slugs], as they stand now. */
    private suspend fun UserRepository.getUsers(slugs: List<String>): List<FullUser> = getUsers(args.team, slugs).first()

    data class UiState(
        val users: List<FullUser> = emptyList(),
        val showUserMedicalShare: Boolean = false,
        val umsTo: List<UmsTo> = emptyList(),
        val umsToHasNextPage: Boolean = false,
        val umsToLoading: Boolean = false,
        val umsFrom: List<UmsTo> = emptyList(),
        val umsFromHasNextPage: Boolean = false,
        val umsFromLoading: Boolean = false,
    )
}
