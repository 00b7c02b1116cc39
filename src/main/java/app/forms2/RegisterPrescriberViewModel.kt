/*
 * Holds the state of the prescriber registration step. At start it reads the SSO team view once,
 * fills the UI state from it and the registration team, then either starts the debounced
 * prescriber search or, when the provider locks editing and already supplies an identifier, stores
 * that identifier in the account request. Typed text enters queryState through
 * onIdentifierChanged, the search extension functions write into uiState, and prescribers projects
 * the found entries.
 */
package app.forms2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.repository.MedicalEncyclopediaRepository
import app.repository.SsoRepository
import app.team.directory.ProfessionalInfoHome
import fr.syvator.app.domain.entities.TypedValue
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import fr.syvator.app.domain.entities.PrescriberFormatted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class RegisterPrescriberViewModel(
    savedStateHandle: SavedStateHandle,
    val externalSsoRepository: SsoRepository,
    val medicalEncyclopediaRepository: MedicalEncyclopediaRepository,
    val registerRepository: RegisterRepository
) : ViewModel() {

    /**
     * A route that cannot be read is logged and yields null, in which case the search falls back
     * to the repository's team slug.
     */
    internal val knownProfessional = try {
        savedStateHandle.toRoute<ProfessionalInfoHome>()
    } catch (e: Exception) {
        Timber.e(e)
        null
    }

    /**
     * The search in flight, kept so the query collector can cancel it when a newer query arrives.
     */
    internal var searchJob: Job? = null

    /**
     * Only read by the collector, which runs only when editing is allowed, so queries set while
     * the SSO identifier is locked trigger no search.
     */
    internal val queryState = MutableStateFlow("")

    /**
     * Writable state stays internal for the extension functions, while screens read uiStateFlow.
     */
    internal val uiState = MutableStateFlow(UiState())
    internal val uiStateFlow = uiState.asStateFlow()

    data class UiState(
        val teamName: String = "",
        val ssoProviderName: String = "",
        val hasSsoSession: Boolean = false,
        val canEditUserInfo: Boolean? = null,
        val knownProfessionalIdentifier: TypedValue? = null,
        val datasource: List<SearchResult> = emptyList(),
        val loading: Boolean = false,
        val error: String? = null,
    ) {
        /** The SSO notice (PrescriberNameItem): the provider's name while an SSO session fills the account. */
        val noticeText: String? get() = ssoProviderName.takeIf { hasSsoSession }
    }

    init {

        viewModelScope.launch {
            // first() takes only the current team view, so later SSO changes are not reflected
            // here.
            val sso = externalSsoRepository.datasource.teamView.first()
            val knownIdentifier = sso?.knownUserInfo?.extra?.professionalIdentifier

            // The SSO provider forbids editing and already supplies the identifier: no search needed
            val preventEdit = sso?.canEditUserInfo == false && knownIdentifier != null
            // Matched by provider identifier; without a match the provider name falls back to an
            // empty string.
            val provider =
                externalSsoRepository.providers.value
                    .firstOrNull { it.identifier == sso?.provider }

            uiState.update {
                it.copy(
                    teamName = registerRepository.teamFlow.value?.name.orEmpty(),
                    ssoProviderName = provider?.name ?: "",
                    hasSsoSession = sso != null,
                    canEditUserInfo = sso?.canEditUserInfo,
                    knownProfessionalIdentifier = knownIdentifier,
                )
            }

            // Example: canEditUserInfo false with an identifier gives preventEdit true and no
            // search, while canEditUserInfo null or true, or a missing identifier, starts the
            // query collector.
            if (!preventEdit) {
                this@RegisterPrescriberViewModel.collectSearchPrescriberQuery()
            } else {
                registerRepository.createAccountRequestState.update { state ->
                    state.copy(professionalIdentifier = knownIdentifier)
                }
            }
        }
    }

    /** The prescribers that the search found (ProfessionalInformationContent's cards), in their order. */
    val prescribers: StateFlow<List<PrescriberFormatted>> = uiState
        .map { state -> state.datasource.filterIsInstance<SearchResult.Prescriber>().map { it.prescriber } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The professional information screen's search field: the query, as [onIdentifierChanged]. */
    fun onQueryChange(query: String) = onIdentifierChanged(query)

    fun onIdentifierChanged(identifier: String) {
        queryState.value = identifier
    }
}
