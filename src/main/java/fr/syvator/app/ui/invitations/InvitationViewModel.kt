package fr.syvator.app.ui.invitations

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datasource2.UserStore
import fr.syvator.app.domain.entities.AccountInvitation
import fr.syvator.app.domain.entities.defaultGlobalPreference
import fr.syvator.app.domain.entities.search.InvitationSearchListRequest
import fr.syvator.app.domain.entities.search.InvitationSearchListSortType
import fr.syvator.app.domain.entities.search.SearchListResponse
import app.storage.Destination
import app.storage.SearchListInvalidationBus
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.repository.BalancerRepository
import results.Outcome
import app.ui2.PlSnackbarEvent

// Vue modèle des invitations
internal class InvitationViewModel(
    private val userDataSource: UserStore,
    internal val invalidationBus: SearchListInvalidationBus,
    internal val balancerRepository: BalancerRepository,
    savedStateHandle: SavedStateHandle,
): ViewModel() {
    /**
     * Construction fails without a "team" navigation argument: an absent key and a key holding
     * null are rejected separately.
     */
    internal val teamSlug: String = run {
        if (!savedStateHandle.contains("team")) {
            throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
        }
        savedStateHandle.get<String>("team")
            ?: throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value")
    }

    // Préférences de l'utilisateur courant, suivies dès la création
    private val myPreferences = userDataSource.observeMyUser(teamSlug)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    // Etat UI
    data class UiState(
        // Critères de tri
        val sortType: InvitationSearchListSortType = InvitationSearchListSortType.DEFAULT,
        // S'il reste des données à charger
        val hasNextPage: Boolean = false,
        // Jeu de données
        val dataSource: List<AggregatedAccountInvitation> = emptyList(),
        // Etat de chargement
        val loading: Boolean = false,
    )

    /**
     * The display name is computed once, when the page is loaded, from the current user's
     * preferences at that moment.
     */
    data class AggregatedAccountInvitation(
        val model: AccountInvitation,
        val displayName: String,
    )

    // Flux
    internal val uiStateFlow = MutableStateFlow(UiState())
    /**
     * Read-only view for the UI; writes go through uiStateFlow, which the remove and revive
     * extensions also update.
     */
    val uiState = uiStateFlow.asStateFlow()

    // Flux champ erreur
    internal val errorFlow = MutableStateFlow<PlSnackbarEvent?>(null)
    val errorState = errorFlow.asStateFlow()

    // Tâche de recherche
    private var searchJob: Job? = null

    // Réponse de la dernière recherche
    private var lastSearchResponse: SearchListResponse<AccountInvitation>? = null

    // Critère de tri en cours
    private var sortType: InvitationSearchListSortType? = null

    /**
     * The collector starts before the first search; each Destination.Invitation event reloads from
     * page 1 with the stored sort type.
     */
    init {
        // Ecoute les événements d'invalidation
        viewModelScope.launch {
            launch {
                invalidationBus.events.collect(object : FlowCollector<Destination> {
                    override suspend fun emit(value: Destination) {
                        when (value) {
                            Destination.Invitation -> {
                                // Raffraichissement
                                search()
                            }
                            else -> {
                                // Ignoré
                            }
                        }
                    }
                })
            }
        }

        // Lancer la recherche au premier chargement
        search()
    }

    // Déclenche une recherche
    fun search(sortType: InvitationSearchListSortType? = null, loadNextPage: Boolean = false) {
        // S'il n'y a plus de page suivante
        if ((uiState.value.loading || !uiState.value.hasNextPage) && loadNextPage) return

        // Arrêter la recherche si la tâche de recherche est déjà en cours.
        searchJob?.cancel()

        // Etat d'erreur à nul
        errorFlow.value = null

        // Etat initial
        uiStateFlow.update { state -> state.copy(loading = true) }

        // Critère de tri
        if (sortType != null) {
            // A null argument keeps the previous sort, so refreshes from the invalidation bus
            // reuse the last chosen order.
            this.sortType = sortType
        }
        // Etat de tri
        uiStateFlow.update { state -> state.copy(sortType = this.sortType ?: InvitationSearchListSortType.DEFAULT) }

        // Numéro de page
        val currentPage = lastSearchResponse?.page ?: 1
        // Example: last successful response was page 2, so loading the next page requests 3; any
        // other search restarts at 1.
        val page = if (loadNextPage) currentPage + 1 else 1

        // Recherche
        searchJob = viewModelScope.launch {
            // Requête
            val request = InvitationSearchListRequest(
                sort = this@InvitationViewModel.sortType ?: InvitationSearchListSortType.DEFAULT,
                page = page,
            )
            // Réponse
            val response = balancerRepository.invitationSearchList(teamSlug, request)
            // On error, dataSource and hasNextPage keep their previous values; only loading is
            // cleared below. A cancelled job never reaches that reset, but the search replacing it
            // has already set loading to true.
            when (response) {
                is Outcome.OutcomeError -> {
                    errorFlow.value = response.error.errorMessage()?.let { PlSnackbarEvent(message = it) }
                }
                is Outcome.OutcomeSuccess -> {
                    // Réponse de succès
                    val responseData = response.data
                    // Jeu de données
                    val lastDataSource = if (responseData.page > 1) uiStateFlow.value.dataSource else emptyList()

                    // Stocker la dernière réponse
                    lastSearchResponse = responseData

                    // Emission
                    uiStateFlow.update { state ->
                        state.copy(
                            // Vrai s'il y a une page suivante
                            hasNextPage = responseData.page < responseData.nbPages,
                            // données
                            dataSource = responseData.results.map { result ->
                                AggregatedAccountInvitation(
                                    model = result,
                                    displayName = result.displayName(),
                                )
                            }.let { lastDataSource + it },
                        )
                    }
                }
            }

            // Indicateur de fin de chargement
            uiStateFlow.update { state -> state.copy(loading = false) }
        }
    }

    // Nom affiché selon les préférences de l'utilisateur courant
    private fun AccountInvitation.displayName(): String {
        // If the current user's preferences for this team are not stored yet, the default global
        // preference formats the name.
        return (myPreferences.value ?: defaultGlobalPreference()).formatFullName(
            firstname = firstname,
            lastname = lastname
        )
    }
}
