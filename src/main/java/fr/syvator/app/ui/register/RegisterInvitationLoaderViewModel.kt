/*
 * Loads the team named in the saved state and decides where registration goes next. load fetches
 * the team details, stores them in the repository, then checks the invitation code. It reports the
 * outcome either as NavigationEvent emissions or as an error in uiState. The loading flag guards
 * against overlapping loads and is cleared when the launched coroutine ends.
 */
package fr.syvator.app.ui.register

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.forms2.RegisterRepository
import app.repository.BalancerRepository
import app.repository.getAccountInvitation
import app.repository.TeamDetailsCall
import app.repository.BaseRepository.Companion.runInDispatcher
import app.storage.AppResources
import fr.syvator.app.R
import fr.syvator.app.domain.entities.TeamDetails
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import results.Outcome

class RegisterInvitationLoaderViewModel(
    private val balancerRepository: BalancerRepository,
    private val registerRepository: RegisterRepository,
    private val resourceHelper: AppResources,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Both values come from the saved state or navigation arguments; a missing key gives null.
     */
    private val team: String? = savedStateHandle["team"]
    private val code: String? = savedStateHandle["code"]

    private val uiStateFlow = MutableStateFlow(State())
    val uiState: StateFlow<State> = uiStateFlow.asStateFlow()

    /**
     * Emissions here do not carry a state: the screen must be collecting when they are sent.
     */
    private val eventsFlow = MutableSharedFlow<NavigationEvent>()
    val events: SharedFlow<NavigationEvent> = eventsFlow.asSharedFlow()

    sealed class NavigationEvent {
        data class CustomTeam(val customRegister: String) : NavigationEvent()
        data object Join : NavigationEvent()
    }

    data class State(
        val loading: Boolean = false,
        val error: String? = null
    )

    fun load() {
        /**
         * Loading is set before the coroutine starts, so a second call made before the first
         * finishes returns here.
         */
        if (uiStateFlow.value.loading) return

        /**
         * copy keeps any earlier error, so it stays in the state while the retry runs.
         */
        uiStateFlow.update { it.copy(loading = true) }

        viewModelScope.launch {
            // With no team the coroutine ends at once; the completion handler still clears
            // loading.
            val tu = team ?: return@launch

            runInDispatcher(balancerRepository) { TeamDetailsCall(balancerRepository, tu)() }
                .apply {
                    dataOrNull?.let { details ->
                        registerRepository.teamState.value = details
                        // This runs in the same coroutine, so loading stays true until the
                        // invitation check and every emission are done.
                        resolveTeamJoin(tu, details)
                    }
                    errorOrNull?.let {
                        showError(it.errorMessage())
                    }
                }
        }.invokeOnCompletion { uiStateFlow.update { it.copy(loading = false) } }
    }

    private suspend fun resolveTeamJoin(
        tu: String,
        details: TeamDetails
    ) {
        // first suspends until ssoFlow gives its first value; any non-null value counts as an open
        // session.
        val hasSession = registerRepository.ssoFlow.first() != null

        // Without a code only a public team can be joined, and the stored invitation is cleared to
        // null.
        if (code == null) {
            if (!details.public) {
                showError(resourceHelper.getFormattedString(R.string.register_cannot_join_team_without_invitation, details.name))
                return
            }

            registerRepository.applyInvitation(null)
            emitCustomRegister(details.customRegister, hasSession)
            return
        }

        // With a code the invitation must be fetched; only when that succeeds is it stored and the
        // flow goes on.
        val outcome = runInDispatcher(
            balancerRepository,
        ) { balancerRepository.getAccountInvitation(tu, code) }
        when (outcome) {
            is Outcome.OutcomeSuccess -> {
                registerRepository.applyInvitation(outcome.data)
                emitCustomRegister(details.customRegister, hasSession)
            }

            is Outcome.OutcomeError -> {
                showError(outcome.error.errorMessage())
            }
        }
    }

    private suspend fun emitCustomRegister(
        customRegister: String?,
        hasSession: Boolean
    ) {
        // Example: customRegister "x" with a session emits CustomTeam("x") then Join; without a
        // session it emits only CustomTeam("x"); a null customRegister emits only Join.
        when {
            customRegister == null -> {
                eventsFlow.emit(NavigationEvent.Join)
            }
            !hasSession -> {
                eventsFlow.emit(NavigationEvent.CustomTeam(customRegister))
            }
            else -> {
                eventsFlow.emit(NavigationEvent.CustomTeam(customRegister))
                eventsFlow.emit(NavigationEvent.Join)
            }
        }
    }

    private fun showError(message: String?) {
        // The whole state is replaced, not copied, so loading is set to false at the same moment
        // the error appears.
        uiStateFlow.update { State(error = message) }
    }
}
