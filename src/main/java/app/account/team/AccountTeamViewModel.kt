/*
 * Builds the account team screen state by combining four sources into one snapshot: the account,
 * the team sessions that ended in error, the backend environment, and the certification for that
 * environment's team slug. Each snapshot is saved in lastState and mapped onto UiState.
 * onJoinPublicTeamClick reads the account and team slugs from that saved snapshot. It marks the
 * team slug as loading before the call, clears the mark when the call returns, and navigates to
 * the sync destination only on success.
 */
package app.account.team

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Account
import fr.syvator.app.domain.entities.Certification
import fr.syvator.app.domain.entities.TeamAuthResponse
import app.repository.AccountRepository
import app.repository.BalancerRepository
import app.repository.CertificationRepository
import app.repository.SessionRepository
import app.navigation2.Destination
import app.navigation2.Router
import fr.syvator.app.domain.entities.JoinPublicTeamRequest
import results.Outcome
import app.storage.Environment
import app.storage.SharedPreferencesHelper
import app.text.StringResource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

class AccountTeamViewModel(
    private val accountRepository: AccountRepository,
    private val certificationRepository: CertificationRepository,
    internal val router: Router,
    internal val sessionRepository: SessionRepository,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    internal val balancerRepository: BalancerRepository,
) : ViewModel() {

    /**
     * Backing state, written by the collector and by the join click and exposed read-only as
     * uiState; both writers use update, so fields one writer does not set keep their previous
     * values.
     */
    internal val stateFlow = MutableStateFlow(UiState())
    /**
     * Latest combined snapshot, null until the first emission; while null, onJoinPublicTeamClick
     * returns without doing anything.
     */
    internal var lastState: AggregatedAccount? = null
    internal val accountCache = ConcurrentHashMap<String, Job>()

    val uiState = stateFlow.asStateFlow()

    init {

        // flatMapLatest drops the previous environment's certification observation whenever the
        // environment changes, so the certification always belongs to the current team slug.
        val cachedAccount = sharedPreferencesHelper.backendEnvFlow
            .asStateFlow()
            .flatMapLatest { env ->
                certificationRepository.certificationDataSource.certifications.observe(
                    env.teamSlug
                )
            }

        viewModelScope.launch {

            // combine emits only once all four flows have emitted, then on any change; the session
            // map keeps only entries whose outcome is an error, keyed by team slug.
            combine(
                accountRepository.accountState,
                sessionRepository.sessionDataSource.teamSessions.sessionFlow.map { result ->
                    result.filterValues { it is Outcome.OutcomeError }
                },
                sharedPreferencesHelper.backendEnvFlow.asStateFlow(),
                cachedAccount,
            ) {
                    account,
                    teamsError,
                    sBackendEnv,
                    certification ->
                AggregatedAccount(account, teamsError, sBackendEnv, certification)
            }.collectLatest { newState ->

                lastState = newState
                // With a null account the snapshot is still saved but the screen state is left as
                // it was.
                newState.account?.let {
                    val currentTeamSlug = newState.backendEnv.teamSlug
                    // Comparing with true turns a null disabledTeams list into false; for example,
                    // slug "public" with a disabled team "public" gives true.
                    val currentTeamIsDisabled =
                        it.disabledTeams?.any { disabledTeam -> disabledTeam.slug == currentTeamSlug } == true

                    // hasPublicTeam needs the current slug among the account's teams and absent
                    // from the error map: teams [a, public] with an error for public gives false.
                    stateFlow.update { oldState ->

                        oldState.copy(
                            name = it.label,
                            teams = (newState.account.teams ?: emptyList()).map { team ->
                                UiTeam(
                                    slug = team.slug,
                                    label = team.name,
                                    errorMessage = newState.teamsError[team.slug]?.let {
                                        // A team with an error entry shows that error's message,
                                        // or the generic team error string when the message is
                                        // null; teams without an entry get a null message.
                                        error ->
                                        error.errorMessage?.let { errorMessage ->
                                            StringResource(errorMessage)
                                        } ?: StringResource(R.string.account_team_error)
                                    },
                                )
                            },
                            invitations = newState.account.invitations ?: emptyList(),
                            hasPublicTeam = newState.backendEnv.teamSlug in
                                (newState.account.teams ?: emptyList()).map { it.slug } &&
                                newState.backendEnv.teamSlug !in
                                newState.teamsError.keys,
                            isPublicTeamDisabled = currentTeamIsDisabled,
                            publicTeamDisabledReason = newState.certification?.refusedReason,
                            // Only shown when the account has a team list that lacks the current team
                            joinPublicTeamDisplayed = !currentTeamIsDisabled && newState.account.teams?.let { teams ->
                                newState.backendEnv.teamSlug !in teams.map { it.slug }
                            } == true,
                        )
                    }
                }
            }
        }
    }

    /**
     * The public team's join row (AccountScreenContent): the account joins the environment's public
     * team, as the register flow's join does (RegisterConnectedViewModel.joinPublicTeam), and the
     * session is synced again on success; nothing while a join runs or without an account.
     */
    fun onJoinPublicTeamClick() {
        val accountSlug = lastState?.account?.slug ?: return
        val teamSlug = lastState?.backendEnv?.teamSlug ?: return
        // Prevents a second join for a slug already in progress, for example from a repeated tap.
        if (teamSlug in stateFlow.value.teamLoginLoading) return
        stateFlow.update { it.copy(teamLoginLoading = it.teamLoginLoading + teamSlug) }
        viewModelScope.launch {
            // The outcome is examined rather than thrown, so a failed call still reaches the
            // loading cleanup below.
            val outcome = balancerRepository.runInDispatcher {
                balancerRepository.balancerApi.joinPublicTeam(accountSlug, JoinPublicTeamRequest(teamSlug))
            }
            // Only a successful join triggers a session sync; any other outcome just clears the
            // loading mark with no navigation.
            if (outcome is Outcome.OutcomeSuccess) router.navigateTo(Destination.AuthSync())
            stateFlow.update { it.copy(teamLoginLoading = it.teamLoginLoading - teamSlug) }
        }
    }

    /**
     * One emission of the combine in init, kept whole so the click handler can read the slugs it
     * was built from.
     */
    data class AggregatedAccount(
        val account: Account?,
        val teamsError: Map<String, Outcome<TeamAuthResponse?>>,
        val backendEnv: Environment,
        val certification: Certification?,
    )

    /**
     * invitationError, invitationLoading and logoutLoading are never set in this class, so they
     * keep their defaults here.
     */
    data class UiState(
        val name: String? = null,
        val teams: List<UiTeam> = emptyList(),
        val teamLoginLoading: List<String> = emptyList(),
        val invitations: List<Account.Invitation> = emptyList(),
        val invitationError: Map<String, String> = emptyMap(),
        val invitationLoading: List<String> = emptyList(),
        val hasPublicTeam: Boolean = false,
        val isPublicTeamDisabled: Boolean = false,
        val publicTeamDisabledReason: String? = null,
        val joinPublicTeamDisplayed: Boolean = false,
        val logoutLoading: Boolean = false,
    )

    /**
     * A null errorMessage means the team's session is not in the error map.
     */
    data class UiTeam(
        val slug: String,
        val label: String,
        val errorMessage: StringResource?,
    )
}
