/*
 * Turns a flip of the assistant-role switch into a member edit. Invoking it with the new switch
 * state rebuilds the member's role list, copies the captured options with that list, and passes
 * the request, built with the captured flags, to the view model's editMember for the captured key
 * and member.
 */
package app.chatmember

import fr.syvator.app.domain.entities.chan.ChanEditMemberRequest
import fr.syvator.app.domain.entities.chan.ChanMemberOptions
import fr.syvator.app.store.TeamStoreKey

internal class AssistantRoleEditLambda(
    private val viewModel: ChanMemberSettingsEditViewModel,
    private val key: TeamStoreKey,
    private val memberId: String,
    private val canPost: Boolean,
    private val canManage: Boolean,
    private val options: ChanMemberOptions
) :
    (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // The list is rebuilt from scratch, with "assistant" first, so roles other than these two
        // are not carried over. For example, p1 = false with roles [user, x] gives [user], and p1
        // = true with [user] gives [assistant, user].
        val roles = buildList {
            if (p1) {
                add("assistant")
            }
            if (options.roles.contains("user")) {
                add("user")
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
