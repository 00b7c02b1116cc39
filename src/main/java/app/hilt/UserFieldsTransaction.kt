/*
 * Form transaction that replaces a group's fields with one invitation field per item returned by
 * buildInvitationItems. That call receives the given users, selected ids and meeting options, with
 * isOnline set to true.
 */
package app.hilt

import app.ui.form2.LightUserFieldData
import app.videoconference.InvitationField
import app.videoconference.InvitationFieldContent
import app.videoconference.MeetingOptions
import app.videoconference.buildInvitationItems
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.Transaction

class UserFieldsTransaction(
    private val group: Group,
    private val users: MutableList<LightUserFieldData>,
    private val selectedIds: List<String?>,
    private val options: List<MeetingOptions>,
    private val viewModel: VideoConferencingCreationViewModel,
) : (Transaction) -> Unit {

    override fun invoke(transaction: Transaction) {
        with(transaction) {

            // All current fields are removed before the new ones are added, so running the
            // transaction again does not duplicate invitations.
            remove(group.fields, group)

            val invitations = buildInvitationItems(
                isOnline = true,
                users = users,
                selectedIds = selectedIds,
                meetingOptions = options
            )

            add(fields = invitations.map { invitation ->
                val onClick = viewModel::toggleSection
                // Each field's view is replaced by calling InvitationFieldContent with the field
                // and invoking the result. Every field's click goes to the view model's
                // toggleSection.
                InvitationField(null).also { field ->
                    field.view = { InvitationFieldContent(field, onClick)() }
                    field.value = invitation
                }
            }, group = group)
        }
    }
}
