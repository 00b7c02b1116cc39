/*
 * Turns a chat input notice into navigation for the ChatViewModel held as this function
 * reference's receiver. Any other receiver makes invoke throw ClassCastException. The support
 * notice opens the team's user home. The visio notice starts a call only when a conference is
 * present. Every other notice is ignored.
 */
package fr.syvator.app.ui.chat

import fr.syvator.app.navigation.ChatType
import fr.syvator.app.ui.chat.ChatViewModel.InputNotice as ChatEvent
import kotlin.jvm.internal.FunctionReferenceImpl
import app.navigation2.Destination
import app.navigation2.UiEvent

class ChatEventHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (ChatEvent) -> Any? {
    override fun invoke(event: ChatEvent) {
        val viewModel = receiver as ChatViewModel
        when (event) {
            ChatEvent.AdminToPartnerNotice, is ChatEvent.UserSnoozedNotice -> Unit

            ChatEvent.SupportPandaLabNotice -> {
                val storeKey = viewModel.storeKey
                viewModel.router.navigateTo(Destination.UserHome(storeKey.team, true))
            }

            is ChatEvent.ChanUserSnoozedNotice -> Unit

            ChatEvent.VisioNotice -> {
                val storeKey = viewModel.storeKey
                // When conferenceFlow holds null there is no call to join, so the notice does
                // nothing.
                viewModel.conferenceFlow.value?.let {
                    // A channel slug is sent only for CHAN chats; for any other chat type the call
                    // gets null.
                    val channelSlug = if (storeKey.type == ChatType.CHAN) storeKey.slug else null
                    val slug = it.slug
                    viewModel.router.handleAction(UiEvent.Visio(storeKey.team, slug, channelSlug))
                }
            }
        }
    }
}
