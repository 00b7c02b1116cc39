/*
 * Runs one of five click behaviours, chosen by the integer kind set at construction and applied to
 * an untyped target and payload. Kinds 0, 1 and 3 build or pass along a value and hand it to
 * target as a one-argument function. Kind 2 handles the contacts permission for a
 * PrilaTorFragment. Any other kind clears a string state and submits a survey form. The casts are
 * unchecked, so a target or payload of the wrong type fails with ClassCastException only when
 * invoke runs.
 */
package app.team.flows

import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.shouldShowRationale
import app.ui2.createSnackbarEvent
import fr.syvator.app.R
import fr.syvator.app.domain.entities.pelbevan.PelbeVanAggregatedAction
import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsViewModel
import fr.syvator.app.ui.directory.membersteam.MembersTeamAction
import fr.syvator.app.ui.directory.membersteam.UiState
import fr.syvator.app.ui.invitations.PrilaTorFragment
import fr.syvator.app.ui.patient.survey.SurveyFormAction
import pelbevan.ui.PelbeVanEffect

@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalPermissionsApi::class)
class ActionHandler(
    private val kind: Int,
    private val target: Any?,
    private val payload: Any?
) : () -> Unit {

    /**
     * Fixes kind to 4, with onAction as target and state as payload, so invoke always takes the
     * else branch.
     */
    constructor(state: MutableState<String?>, onAction: Function1<*, *>) : this(4, onAction, state)

    override fun invoke() {
        when (kind) {
            0 -> {
                // Only the role's slug is sent, wrapped in OnRoleChange, not the Role object
                // itself.
                val action = MembersTeamAction.OnRoleChange((payload as UiState.Role).slug)
                (target as Function1<Any?, Any?>).invoke(action)
            }
            // Unlike kind 0, the payload item goes to target unchanged.
            1 -> (target as Function1<Any?, Any?>).invoke(payload as ChanMembersSettingsViewModel.UiState.Item)
            2 -> {
                val permissionState = target as PermissionState
                val status = permissionState.status
                val fragment = payload as PrilaTorFragment
                // Denied without a rationale launches the system request, while denied with a
                // rationale shows a snackbar with a settings action.
                if (status is PermissionStatus.Denied) {
                    if (!permissionState.status.shouldShowRationale) {
                        permissionState.launchPermissionRequest()
                    } else {
                        val vm = fragment.viewModel
                        val resources = fragment.resources
                        val event = createSnackbarEvent(
                            resources.getString(R.string.contact_sync_screen_permission_required_description),
                            resources.getString(R.string.settings),
                            tag = "permission-error"
                        )
                        // The snackbar appears by assigning the event to the fragment's
                        // snackbarEvent state, tagged "permission-error".
                        fragment.snackbarEvent.value = event
                    }
                } else {
                    // A status that is neither Denied nor Granted ends in
                    // NoWhenBranchMatchedException.
                    if (status != PermissionStatus.Granted) {
                        throw NoWhenBranchMatchedException()
                    }
                    // Clears any pending permission snackbar before the contacts screen opens.
                    fragment.snackbarEvent.value = null
                    fragment.openContacts()
                }
            }
            3 -> {
                val effect = PelbeVanEffect.PostConfirmation((payload as PelbeVanAggregatedAction).slug)
                (target as Function1<Any?, Any?>).invoke(effect)
            }
            else -> {
                val state = payload as MutableState<String?>
                val value = state.value
                // The state is reset to null before SubmitForm(true) is dispatched.
                state.value = null
                (target as Function1<Any?, Any?>).invoke(SurveyFormAction.SubmitForm(true))
            }
        }
    }
}
