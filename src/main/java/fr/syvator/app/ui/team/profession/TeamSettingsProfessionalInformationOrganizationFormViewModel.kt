/*
 * View model for one organization form of a team member; it saves the member's whole organization
 * list. Its arguments come from a store entry found by the saved-state "key" value.
 * sendOrganization merges the chosen organization into the collected list and sends it to the
 * balancer API. On failure it puts the message in uiState and re-enables the form group. On
 * success it emits null on the events channel.
 */
package fr.syvator.app.ui.team.profession

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.syvator.app.domain.entities.AccountUserDetailRequest
import fr.syvator.app.domain.entities.WrappedOrg
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.form
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import io.github.brarotro.kotoseform.fields.InputFieldAppearance
import io.github.brarotro.kotoseform.compose.FieldDefaults
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ui.callbacks.MultiFormLambda
import app.repository.BalancerRepository
import app.repository.TeamRepository
import app.repository.UserRepository
import results.Outcome
import app.datasource2.OrganizationFormStore

@HiltViewModel
internal class TeamSettingsProfessionalInformationOrganizationFormViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val balancerRepository: BalancerRepository,
    store: OrganizationFormStore,
    teamRepository: TeamRepository,
    userRepository: UserRepository,
) : ViewModel() {
    /**
     * Construction fails with IllegalStateException when this argument is missing or has no
     * payload in the store. It is also the organization slug that sendOrganization replaces.
     */
    internal val key: String = checkNotNull(savedStateHandle["key"]) { "key is null" }
    private val args = checkNotNull(store.payloads[key]) { "args is null" }

    val wrappedOrg: WrappedOrg? = args.organization
    val organization = wrappedOrg?.organization
    val putOnSave = args.putOnSave
    private val teamSlug = args.team

    data class UiState(
        val snackError: String? = null,
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Starts eagerly with an empty list; while it is still empty, sendOrganization returns without
     * saving.
     */
    val organizations = app.team.directory.userOrganizations(
        teamRepository,
        userRepository
    ).stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * The default channel is rendezvous, so send suspends until a collector takes the value.
     */
    internal val eventChannel = Channel<WrappedOrg?>()
    val events: Flow<WrappedOrg?> = eventChannel.receiveAsFlow()

    fun sendOrganization(org: WrappedOrg?) {
        /**
         * The user slug comes from the first entry that has a team with this team's slug; with no
         * match nothing is sent and the form stays enabled.
         */
        val slug = organizations.value.firstNotNullOfOrNull { wrappedWithTeams ->
            wrappedWithTeams.teams.firstOrNull { team ->
                team.slug == teamSlug
            }?.userSlug
        } ?: return

        /**
         * Entries whose slug equals key become org, or are dropped when org is null. Example: key
         * "a", list [a, b], org null gives [b].
         */
        val replaced = organizations.value.mapNotNull {
            if (it.organization.slug == key) org else it
        }

        /**
         * Appends org only when it is non-null and its slug is not yet present. Example: [b] with
         * org c gives [b, c]; with org b it stays [b].
         */
        val addedIfNotExisting =
            replaced.any { it.organization.slug == org?.organization?.slug }
                .takeIf { it }
                ?.let { replaced }
                ?: if (org == null) replaced else replaced + org

        val request = AccountUserDetailRequest(
            organizations = addedIfNotExisting.map { it.organization }
        )

        val organizationGroup = form.getGroupByTag("organization-group")

        _uiState.update {
            it.copy(snackError = null)
        }

        /**
         * Disabled before the request and re-enabled only on error; after success it stays
         * disabled.
         */
        organizationGroup?.enabledCondition = Condition.False

        viewModelScope.launch {
            val result = balancerRepository.runInDispatcher {
                balancerRepository.balancerApi.updateTeamAccountUser(
                    teamSlug,
                    slug,
                    request,
                )
            }

            when (result) {
                is Outcome.OutcomeError -> {
                    _uiState.update {
                        // Replaces the whole state with a new one holding the error message.
                        UiState(result.error.errorMessage())
                    }
                    organizationGroup?.enabledCondition = Condition.True
                }

                is Outcome.OutcomeSuccess<*> -> {
                    // Null tells the events collector that the save succeeded.
                    eventChannel.send(null)
                }
            }
        }
    }

    object TextareaAppearanceFactory {
        @Composable
        operator fun invoke(): InputFieldAppearance {
            return InputFieldAppearance.textarea()
        }
    }

    object ButtonAppearanceFactory {
        @Composable
        operator fun invoke(): ButtonFieldAppearance {
            return FieldDefaults.buttonFieldAppearance(
                colors = ButtonDefaults.buttonColors(MaterialTheme.colorScheme.error)
            )
        }
    }

    val form: Form = form { +group(MultiFormLambda(6, this@TeamSettingsProfessionalInformationOrganizationFormViewModel) as GroupBuilder.() -> Unit) }

    /**
     * Detaches the form's listeners so that they do not outlive the view model.
     */
    override fun onCleared() {
        form.removeAllListeners()
    }
}
