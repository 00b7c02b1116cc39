/*
 * Turns a flip of one member-option switch into a member edit. It copies the captured options with
 * the new switch state, wraps them with the captured flags in an edit request, and hands that to
 * the view model's editMember.
 */
package app.chatmember

import fr.syvator.app.domain.entities.chan.ChanEditMemberRequest
import fr.syvator.app.domain.entities.chan.ChanMemberOptions
import fr.syvator.app.store.TeamStoreKey

internal class ChanMemberOptionsEditLambda(
    private val viewModel: ChanMemberSettingsEditViewModel,
    private val key: TeamStoreKey,
    private val memberId: String,
    private val canPost: Boolean,
    private val canManage: Boolean,
    private val options: ChanMemberOptions
) :
    (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // The positional argument fills the first parameter of ChanMemberOptions.copy. Roles stay
        // as captured.
        val chanMemberOptions = options.copy(p1)
        val chanEditMemberRequest = ChanEditMemberRequest(
            moderator = canPost,
            history = canManage,
            options = chanMemberOptions
        )
        viewModel.editMember(
            key,
            memberId,
            chanEditMemberRequest
        )
    }

}
