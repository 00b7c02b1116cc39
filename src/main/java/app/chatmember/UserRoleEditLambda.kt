/*
 * Turns a flip of the user-role switch into a member edit. Invoking it with the new switch state
 * rebuilds the member's role list, copies the captured options with it, and sends the request with
 * the captured flags through the view model's editMember.
 */
package app.chatmember

import fr.syvator.app.domain.entities.chan.ChanEditMemberRequest
import fr.syvator.app.domain.entities.chan.ChanMemberOptions
import fr.syvator.app.store.TeamStoreKey

internal class UserRoleEditLambda(
    private val viewModel: ChanMemberSettingsEditViewModel,
    private val key: TeamStoreKey,
    private val memberId: String,
    private val canPost: Boolean,
    private val canManage: Boolean,
    private val options: ChanMemberOptions
) :
    (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // "user" comes first and "assistant" is kept only if it was already present. Any other
        // role is dropped. For example, p1 = true with roles [assistant, x] gives [user,
        // assistant].
        val roles = buildList {
            if (p1) {
                add("user")
            }
            if (options.roles.contains("assistant")) {
                add("assistant")
            }
        }
        val chanMemberOptions = options.copy(roles = roles)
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
