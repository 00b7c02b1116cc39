/*
 * Navigates from the chat details screen to the members settings screen in add-user mode. It takes
 * the team and slug from the fragment's chat arguments and acts as a plain no-argument callback.
 */
package app.ui.chat

import androidx.navigation.fragment.findNavController
import fr.syvator.app.ui.chat.details.ChatDetailsFragment
import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsType
import app.ui.chat.ActionChatDetailsFragmentToChatMembersSettingsFragment as ChatDetailsToMembersSettingsAction

class AddUserFunction(private val fragment: ChatDetailsFragment) : () -> Unit {

    override fun invoke() {
        val combinedArgs = fragment.getChatArgs()
        fragment.findNavController().navigate(
            ChatDetailsToMembersSettingsAction(
                combinedArgs.team,
                combinedArgs.slug,
                ChanMembersSettingsType.AddUser
            )
        )
    }
}
