/*
 * Builds the state of the register screen for an already connected account and hands its two
 * actions to background jobs. The constructor seeds uiState from the repository's current team and
 * the environment's public team slug. The init collector then rewrites the invitation, label,
 * contact hint and membership flag on each account or invitation change. Accept and join go
 * through InvitationCallback and ConfirmTeamAction, which lead into acceptInvitation or
 * confirmTeam. The jobs those create use this instance's balancerRepository, router and uiState,
 * so uiState is mutable state shared between the view model and its jobs.
 */
package fr.syvator.app.ui.register

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datasource2.AccountStateHolder
import app.forms2.RegisterRepository
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Account
import fr.syvator.app.domain.entities.AccountInvitation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.navigation2.Router
import app.repository.BalancerRepository
import app.storage.AppResources
import app.storage.SharedPreferencesHelper
import app.forms2.InvitationCallback
import app.forms2.ConfirmTeamAction

class RegisterConnectedViewModel(
    accountDataSource: AccountStateHolder,
    sharedPreferencesHelper: SharedPreferencesHelper,
    internal val balancerRepository: BalancerRepository,
    internal val registerRepository: RegisterRepository,
    private val resourceHelper: AppResources,
    internal val router: Router,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Snapshot the screen renders: teamName and isPublicTeam are set only at construction, the
     * collector writes invitation, label, phoneEmailInfo and alreadyJoinPublicTeam, and the jobs
     * write loading and error.
     */
    data class State(
        val teamName: String,
        val invitation: AccountInvitation?,
        val label: String,
        val phoneEmailInfo: String,
        val alreadyJoinPublicTeam: Boolean,
        val isPublicTeam: Boolean,
        val loading: Boolean,
        val error: String?,
    )

    internal val accountFlow: StateFlow<Account?> = accountDataSource.account
    internal val invitationFlow: StateFlow<AccountInvitation?> = registerRepository.invitationFlow
    /**
     * Only its current value is read, at construction and on each collector pass, so an
     * environment change alone never triggers a recomputation.
     */
    internal val preferencesFlow = sharedPreferencesHelper.backendEnvFlow.asStateFlow()

    /**
     * isPublicTeam compares the picked team's slug with the environment's public slug and defaults
     * to true when there is no team or no slug; neither team field follows later teamFlow changes.
     */
    internal val uiState = MutableStateFlow(
        State(
            teamName = registerRepository.teamFlow.value?.name ?: "",
            invitation = null,
            label = "",
            phoneEmailInfo = "",
            alreadyJoinPublicTeam = false,
            isPublicTeam = registerRepository.teamFlow.value?.slug?.let { it == preferencesFlow.value.publicTeamSlug } ?: true,
            loading = false,
            error = null,
        )
    )

    /**
     * Read-only view for the UI; writers go through uiState.update, which applies each change
     * atomically to the latest state.
     */
    val uiStateFlow = uiState.asStateFlow()

    /**
     * Accepts the invitation of [teamSlug] (made out to its user [userSlug]) for the account
     * [accountSlug] (the caller set loading): AcceptAccountInvitationJob, whose success goes on to
     * sync and which ends loading either way, with the failure's message as the error.
     */
    internal suspend fun acceptInvitation(teamSlug: String, userSlug: String?, accountSlug: String) =
        AcceptAccountInvitationJob(this, teamSlug, requireNotNull(userSlug) { "The invitation names no user" }, accountSlug).run()

    /**
     * The connected screen's accept: the account takes up [invitation]'s team, as
     * InvitationCallback kind 0 does (nothing while loading or without account or team).
     */
    fun acceptAccountInvitation(invitation: AccountInvitation) {
        InvitationCallback(this, 0).invoke(invitation)
    }

    /**
     * The connected screen's join: the account joins the team picked in this flow, else the
     * environment's public team (the team the collector below checks), as ConfirmTeamAction does.
     */
    fun joinPublicTeam() {
        ConfirmTeamAction(this).invoke()
    }

    /**
     * ConfirmTeamAction's join of [teamSlug] by the account [accountSlug] (the caller set loading):
     * success goes on to sync, and either way loading ends with the failure's message as the
     * error, as in acceptInvitation.
     */
    internal suspend fun confirmTeam(accountSlug: String, teamSlug: String) =
        JoinPublicTeamJob(this, accountSlug, teamSlug).run()

    init {
        viewModelScope.launch {
            // combine emits as soon as both StateFlows have a value, which is immediately, and
            // again whenever either changes.
            accountFlow.combine(invitationFlow) { account, invitation ->
                account to invitation
            }.collect { (account, invitation) ->
                val teamSlug = registerRepository.teamFlow.value?.slug ?: preferencesFlow.value.publicTeamSlug
                // Disabled teams also count, so an account whose membership in this team is
                // disabled still shows as already joined.
                val alreadyJoinPublicTeam = (account?.teams.orEmpty().any { it.slug == teamSlug } ||
                        account?.disabledTeams.orEmpty().any { it.slug == teamSlug })
                // Contacts the invitation lists, pending or trusted, later checked against the
                // account's own; for example, invitation emails [a, b] against account emails [a]
                // leave missing emails [b].
                val trustedEscrowedEmails = invitation
                    ?.let { it.pendingEmails.orEmpty() + it.trustedEmails.orEmpty() }
                    .orEmpty()
                val trustedEscrowedPhones = invitation
                    ?.let { it.pendingPhones.orEmpty() + it.trustedPhones.orEmpty() }
                    .orEmpty()
                val trustedEmails = account?.let { it.trustedEmails.orEmpty() + it.pendingEmails.orEmpty() }.orEmpty()
                val trustedPhones = account?.let { it.trustedPhones.orEmpty() + it.pendingPhones.orEmpty() }.orEmpty()
                val missignEmails = trustedEscrowedEmails.filter { it !in trustedEmails }
                val missignPhones = trustedEscrowedPhones.filter { it !in trustedPhones }
                val example = missignEmails.firstOrNull().orEmpty()
                val examplePhone = missignPhones.firstOrNull().orEmpty()
                val allEmails = missignEmails.joinToString(", ")
                val allPhones = missignPhones.joinToString(", ")
                // Chooses one of eight texts by whether one or several emails and phones are
                // missing: a single item shows its first entry, and several show the comma-joined
                // list. For example, [b] with no phones selects the single-email text with b, and
                // nothing missing gives an empty string.
                val phoneEmailInfo = when {
                    missignEmails.size == 1 && missignPhones.isEmpty() -> resourceHelper.getFormattedString(R.string.register_connected_phone_email_info_single_email, example)
                    missignEmails.isEmpty() && missignPhones.size == 1 -> resourceHelper.getFormattedString(R.string.register_connected_phone_email_info_single_phone, examplePhone)
                    missignEmails.size > 1 && missignPhones.isEmpty() -> resourceHelper.getFormattedString(R.string.register_connected_phone_email_info_multiple_emails, allEmails)
                    missignEmails.isEmpty() && missignPhones.size > 1 -> resourceHelper.getFormattedString(R.string.register_connected_phone_email_info_multiple_phones, allPhones)
                    missignEmails.size == 1 && missignPhones.size == 1 -> resourceHelper.getFormattedString(R.string.register_connected_phone_email_info_single_email_single_phone, example, examplePhone)
                    missignEmails.size == 1 && missignPhones.size > 1 -> resourceHelper.getFormattedString(R.string.register_connected_phone_email_info_single_email_multiple_phone, example, allPhones)
                    missignEmails.size > 1 && missignPhones.size == 1 -> resourceHelper.getFormattedString(R.string.register_connected_phone_email_info_multiple_email_single_phone, allEmails, examplePhone)
                    missignEmails.size > 1 && missignPhones.size > 1 -> resourceHelper.getFormattedString(R.string.register_connected_phone_email_info_multiple_emails_and_phones, allEmails, allPhones)
                    else -> ""
                }
                val connectedToTeams = account?.teams?.joinToString(", "){it.name} ?: ""
                // The team count picks the wording, and a null teams list counts as zero teams; a
                // null account leaves the label empty.
                val label = when {
                    (account != null) && (account.teams.orEmpty().size > 1) ->
                        resourceHelper.getFormattedString(R.string.register_connected_account_identity_connected_to_multiple_team, account.firstname, account.lastname, account.teams.orEmpty().size, connectedToTeams)
                    (account != null) && (account.teams.orEmpty().size == 1)->
                        resourceHelper.getFormattedString(R.string.register_connected_account_identity_connected_to_a_team, account.firstname, account.lastname, connectedToTeams)
                    (account != null) && account.teams.orEmpty().isEmpty() ->
                        resourceHelper.getFormattedString(R.string.register_connected_account_identity_not_connected_to_a_team, account.firstname, account.lastname)
                    else -> ""
                }
                // copy keeps teamName, isPublicTeam, loading and error, so a recomputation never
                // resets a running job's loading flag or its error.
                uiState.update {
                    it.copy(
                        invitation = invitation,
                        label = label,
                        phoneEmailInfo = phoneEmailInfo,
                        alreadyJoinPublicTeam = alreadyJoinPublicTeam,
                    )
                }
            }
        }
    }
}
