/*
 * Performs an add or remove of a member role on the view model's team for its userKey, then
 * reports the result. The repository call runs through repository.runInDispatcher and finishes
 * before its Outcome is inspected. A failure writes a snackbar event carrying the error message
 * into snackbarEvent, and a success emits RoleEdited on events.
 */
package fr.syvator.app.ui.directory.membersteam

import fr.syvator.app.domain.entities.MembersRoleRequest
import app.ui2.createSnackbarEvent
import kotlinx.coroutines.flow.update
import results.Outcome

internal suspend fun MembersTeamViewModel.editRole(
    action: MembersTeamViewModel.RoleAction,
    role: MembersRoleRequest.EditMembersRole
) {
    // action picks which repository call runs, while team, userKey and role are passed the same
    // way in both branches.
    val roleEdit = when (action) {
        MembersTeamViewModel.RoleAction.Add -> repository.runInDispatcher {
            repository.addMembersRole(
                entity = team,
                member = userKey,
                membersRole = role
            )
        }

        MembersTeamViewModel.RoleAction.Remove -> repository.runInDispatcher {
            repository.removeMembersRole(
                entity = team,
                member = userKey,
                membersRole = role
            )
        }
    }
    // On error the view model's own events flow gets nothing, so listeners of RoleEdited only hear
    // about successful edits.
    when (roleEdit) {

        is Outcome.OutcomeError -> {
            snackbarEvent.update {
                createSnackbarEvent(
                    message = roleEdit.errorMessage
                )
            }
        }

        is Outcome.OutcomeSuccess -> events.emit(MembersTeamEvent.RoleEdited)
    }
}
