/*
 * Runs one of four callbacks, picked by selector, and casts the argument, owner and payload to the
 * types that branch expects, so a selector paired with the wrong objects fails with a
 * ClassCastException. Branch 0 turns a picked search hit into an activity result. Branch 1 opens
 * an observation for a chat message. Branch 2 loads more chat history. Any other selector fills a
 * form group with attachment fields. Every branch returns Unit.
 */
package app.ui.search

import android.app.Activity
import android.content.Intent

import fr.syvator.app.domain.entities.BaseAttachment
import fr.syvator.app.domain.entities.IMessages.Direction
import fr.syvator.app.domain.entities.MessageRequest
import fr.syvator.app.domain.entities.Messages
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.message.TargetMessage
import fr.syvator.app.domain.entities.pelbevan.PelbeVanAggregatedAction
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.ChatViewModel
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment
import fr.syvator.app.ui.search.SearchDestination
import fr.syvator.app.ui.search.SearchHomeActivity
import fr.syvator.app.ui.search.SearchMessageViewModel

import app.ui.form2.AttachmentField
import fragments.navController
import app.navigation.ChatNavigator
import pelbevan.PelbeVanViewModel

import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.dsl.GroupBuilder

class CallbackLambda(
    val selector: Int,
    val owner: Any,
    val payload: Any
) : Function1<Any, Any> {

    override fun invoke(o: Any): Any {
        return when (selector) {

            0 -> {
                val item = o as SearchMessageViewModel.SearchMessage
                val vm = owner as SearchMessageViewModel
                val activity = payload as SearchHomeActivity
                val chatDestination = item.source

                val team = vm.team
                // The other party is the channel when there is one. Otherwise it is whichever of
                // user and sender is not the current user: if user equals this team's own slug,
                // the sender is taken.
                val other = chatDestination.chan ?: (if (chatDestination.user == vm.userSlugStore.userSlug(team)) chatDestination.sender else chatDestination.user)
                var messageStoreKey: MessageStoreKey? = null
                // When no channel, user or sender can be picked, nothing is saved and the activity
                // is cancelled below.
                if (other != null) {
                    val otherType = if (chatDestination.chan != null) ChatType.CHAN else ChatType.USER
                    // Stores the hit's id and date as the team's target message before the key is
                    // built, so it is saved whenever an OK result follows.
                    vm.messageRepository.targetMessageStore.save(team, TargetMessage(chatDestination.id, chatDestination.date, otherType, other))
                    messageStoreKey = MessageStoreKey(team, otherType, other)
                }

                val a = activity as Activity
                if (messageStoreKey != null)
                    // The key is returned under the result extra, wrapped in
                    // SearchDestination.Result.
                    a.setResult(Activity.RESULT_OK, Intent().apply { putExtra("result", SearchDestination.Result(messageStoreKey)) })
                else
                    a.setResult(Activity.RESULT_CANCELED)

                // The result is set before finish so that the caller receives it.
                a.finish()

                Unit
            }

            1 -> {
                val item = o as ChatMessage
                val fragment = owner as ExchangeChatFragment
                val vm = payload as ChatViewModel
                // Opens the observation for the tapped message within the chat's current target.
                ChatNavigator.openObservation(navController(fragment), vm.chatTarget, item, ExchangeChatFragment.requestKeys)
                Unit
            }

            2 -> {
                val direction = o as Direction
                val vm = owner as ChatViewModel
                val key = payload as MessageStoreKey
                // Skips while a load is running. A missing state counts as not loading.
                if (vm.chatMessagesState.data.value?.loading != true) {
                    // A key with nothing stored yields an empty Messages, so there is no anchor
                    // date and no request.
                    val messages = vm.messageRepository.messageStore.get(key) ?: Messages()
                    // BEFORE anchors on the last stored message's date and AROUND on the first.
                    // AFTER gives no anchor.
                    val loadFrom = when (direction) {
                        Direction.AFTER -> null
                        Direction.BEFORE -> messages.messages.lastOrNull()?.date
                        Direction.AROUND -> messages.messages.firstOrNull()?.date
                    }
                    // A request is sent only when there is a non-null anchor.
                    if (loadFrom != null)
                        vm.messageRepository.loadMessages(MessageRequest(key.team, key.type, key.target, direction, loadFrom), false)
                }
                Unit
            }

            else -> {
                val builder = o as GroupBuilder
                val aggregatedList = owner as List<PelbeVanAggregatedAction>
                // Each action that has an attachment adds one field whose id is the action's name.
                // Actions whose attachment is null are skipped.
                aggregatedList
                    .forEach { action ->
                        action.attachment ?: return@forEach
                        val fieldId = action.name
                        val viewModel = payload as PelbeVanViewModel
                        // Edits in the field are passed back to the view model together with their
                        // action.
                        val field: Field<BaseAttachment> = AttachmentField(
                            { newAttachment: BaseAttachment? -> viewModel.onAttachmentChange(action, newAttachment) },
                            fieldId
                        )
                        // Starts the field with the action's current attachment.
                        field.value = action.attachment
                        // The unary plus inside the builder adds the field to the group.
                        with(builder) { +field }
                    }
                Unit
            }
        }
    }

}
