/*
 * Routes chat-screen actions to navigation destinations, dialogs, bottom sheets and activities.
 * Most navigation helpers first ask findChatDestinationId which chat host (the regular chat or the
 * exchange chat) is on the back stack. They then build that host's generated action and navigate,
 * and they return quietly when no single host is found. The other helpers show fragments through a
 * FragmentManager, start DocumentActivity, or attach picker handlers. The object keeps no mutable
 * state; chatDestinationIds is the only data the helpers share.
 */
package app.navigation

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.navOptions
import app.ui.attachment.AttachmentPickerFragment
import app.chat.ActionChatFragmentToChatMessageObservationExtraFragment
import app.chat.ChatMessageReminderAction2
import app.chat.ChatNewPollArgs
import app.chat.ActionChatFragmentToChatMessageFragment
import app.chat.ChatToNewObservationDirections
import app.chat.ChatToUserListAction
import app.chat.ChatToVideoConferencingAction
import app.chat.MessageNotSentDialogFragment
import app.chat.PollDetailsVotesModalArgs
import app.chat.ReactionModalBottomSheetArgs
import app.chat.toBundle
import app.chat.buildModalPayload
import app.ui.ChatLoaderFragmentArgs
import documentpicker.PickedDocumentHandler
import fr.syvator.app.R
import fr.syvator.app.domain.entities.IExtra
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.SendStatus
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.isTempMessage
import fr.syvator.app.domain.entities.patient.ObservationMessage
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.ChatFragment
import fr.syvator.app.ui.chat.ChatViewModel
import fr.syvator.app.ui.chat.MessageReminderPayload
import fr.syvator.app.ui.chat.ParentFragmentRequestKeys
import fr.syvator.app.ui.chat.ReactionModalBottomSheet
import fr.syvator.app.ui.chat.search.ChatSearchMessageFragment
import fr.syvator.app.ui.exchange.chat.ExchangeChatFragment
import fr.syvator.app.ui.media.documents.DocumentAction
import fr.syvator.app.ui.media.documents.DocumentActivity
import java.util.EnumSet
import mediapicker.PickedMediaHandler
import app.ui2.AttachmentOpener
import app.ui2.AttachmentOpener.Document
import photocapture.CapturedPhotoHandler
import app.prescription2.ObservationMessageCallback
import timber.log.Timber

object ChatNavigator {

    @JvmField
    val chatDestinationIds = listOf(
        fr.syvator.app.R.id.chat_fragment,
        fr.syvator.app.R.id.exchange_chat_fragment
    )

    /**
     * Returns the id of the one chat host on the back stack, or null. singleOrNull yields null
     * both when no entry matches and when several do. For example, [home, chat_fragment, message
     * modal] gives chat_fragment, while [home, chat_fragment, exchange_chat_fragment] gives null.
     */
    fun findChatDestinationId(navController: NavController): Int? {
        val entry = navController.currentBackStack.value
            .filter { chatDestinationIds.contains(it.destination.id) }
            .singleOrNull()

        // Timber.w returns Unit and .let turns it into null, so the warning is logged only on the
        // null path.
        return entry?.destination?.id
            ?: Timber.w("No chat fragment found in back stack, probably already popped")
            .let {
                null
            }
    }

    fun navigateToMessageKey(
        navController: NavController,
        key: MessageStoreKey
    ) {
        // Callers of every navigate helper depend on this early return, so a missing host is a
        // silent no-op rather than a crash.
        val destinationId = findChatDestinationId(navController) ?: return

        // The else branch only satisfies exhaustiveness on Int; an id returned by
        // findChatDestinationId always matches one of the two branches above.
        val action = when (destinationId) {
            fr.syvator.app.R.id.chat_fragment -> ChatToNewObservationDirections(key)
            fr.syvator.app.R.id.exchange_chat_fragment -> ActionToPatientNewObservationFragment(
                key
            )

            else -> return
        }

        navController.navigate(action)
    }

    fun openMessageExtra(
        navController: NavController,
        key: MessageStoreKey,
        msg: ChatMessage,
        openDocument: () -> Unit,
    ) {
        // A null extra has a null type and falls to the else branch, so plain messages open as
        // documents.
        when (msg.extra?.type) {
            IExtra.Type.POLL -> {
                // The `!= true` check lets a null poll or a null isAnonyme through as
                // non-anonymous. Anonymous polls do nothing at all, and openDocument is not called
                // for them either.
                if (msg.extra?.poll?.isAnonyme != true) {
                    val messageId = msg.id

                    val destinationId = findChatDestinationId(navController) ?: return

                    val action = when (destinationId) {
                        fr.syvator.app.R.id.chat_fragment -> PollDetailsVotesModalArgs(
                            type = key.type,
                            team = key.team,
                            id = messageId,
                            slug = key.slug
                        )

                        fr.syvator.app.R.id.exchange_chat_fragment -> ActionToPollDetailsVotesModal(
                            type = key.type,
                            team = key.team,
                            id = messageId,
                            slug = key.slug
                        )

                        else -> return
                    }

                    navController.navigate(action)
                }
            }

            IExtra.Type.CONFERENCE -> {
                // Without an option nothing happens. The bare `return` statements inside this
                // inline let exit openMessageExtra itself.
                msg.extra?.option?.let { option ->
                    val type = if (key.type == ChatType.CHAN) key.slug else null

                    val destinationId = findChatDestinationId(navController) ?: return

                    val action = when (destinationId) {
                        fr.syvator.app.R.id.chat_fragment -> ChatToVideoConferencingAction(
                            team = key.team,
                            id = option,
                            chan = type
                        )

                        fr.syvator.app.R.id.exchange_chat_fragment -> ActionExchangeChatToVideoConferencingDetailsReadOnlyModal(
                            team = key.team,
                            chatId = option,
                            channel = type
                        )

                        else -> return
                    }

                    navController.navigate(action)
                }
            }

            else -> openDocument()
        }
    }

    fun sendFileUpload(
        opener: AttachmentOpener,
        ftu: ChatViewModel.FileToUpload,
    ) {
        // Shows the pending upload from its local uri in the document viewer, with
        // DocumentAction.None as the only allowed action.
        opener.openDocument(
            document = Document.Uri(
                uri = ftu.uri,
                mimeType = ftu.mimeType,
                filename = ftu.filename
            ),
            possibleActions = EnumSet.of(DocumentAction.None)
        )
    }

    @JvmStatic
    fun setupAttachmentPicker(
        fragmentManager: FragmentManager,
        scope: kotlinx.coroutines.CoroutineScope,
        sendPendingPhoto: (Uri) -> Unit,
        sendPhoto: (Uri) -> Unit,
        sendDocument: (Uri, String) -> Unit
    ) {
        // The fragment's own toString() serves as the transaction tag.
        val fragment = AttachmentPickerFragment.Builder.IMAGES.build().apply {
            show(fragmentManager, toString())
        }

        // Each picker result gets a handler that runs in the given scope and forwards to one
        // callback. Captured photos go to sendPendingPhoto, picked media to sendPhoto, and
        // documents to sendDocument.
        fragment.onPhotoCaptured = CapturedPhotoHandler(scope, sendPendingPhoto)

        fragment.onMediaPicked = PickedMediaHandler(scope, sendPhoto)

        fragment.onDocumentPicked = PickedDocumentHandler(scope, sendDocument)
    }

    fun navigateToChatDetails(
        navController: NavController,
        key: MessageStoreKey
    ) {
        val destinationId = findChatDestinationId(navController) ?: return

        // Both hosts go to their new-poll destination, and the store key is passed unchanged.
        val action = when (destinationId) {
            fr.syvator.app.R.id.chat_fragment -> ChatNewPollArgs(
                key
            )

            fr.syvator.app.R.id.exchange_chat_fragment -> ActionToNewPollModal(
                key
            )

            else -> return
        }

        navController.navigate(action)
    }

    fun showReactionSheet(
        fragmentManager: FragmentManager,
        team: String,
        type: ChatType,
        slug: String,
        messageId: String
    ) {
        val fragment = ReactionModalBottomSheet()
        // The four identifiers travel as fragment arguments, so the sheet receives them through
        // its Bundle.
        val args = ReactionModalBottomSheetArgs(team, type, slug, messageId).toBundle()

        fragment.setArguments(args)
        fragment.show(fragmentManager, "ReactionModalBottomSheet")
    }

    fun navigateToMessage(
        navController: NavController,
        key: MessageStoreKey,
        messageId: String
    ) {
        val destinationId = findChatDestinationId(navController) ?: return

        // Opens the user-list destination for one message, passing the chat key and the message
        // id.
        val action = when (destinationId) {
            fr.syvator.app.R.id.chat_fragment -> ChatToUserListAction(
                key, messageId
            )

            fr.syvator.app.R.id.exchange_chat_fragment -> ActionToUserListFragment(
                key, messageId
            )

            else -> return
        }

        navController.navigate(action)
    }

    fun openChatLoader(
        navController: NavController?,
        key: MessageStoreKey
    ) {
        // A null controller makes the call a no-op. So does the absence of a single chat host.
        if (navController != null) {
            val destinationId = findChatDestinationId(navController) ?: return
            navController.navigate(
                fr.syvator.app.R.id.chat_loader_fragment, ChatLoaderFragmentArgs(
                    team = key.team,
                    type = key.type,
                    slug = key.slug,
                    shareData = null
                ).toBundle(), navOptions {
                    // Inclusive popUpTo removes the chat host and everything above it, so the
                    // loader replaces the chat and Back does not return to the old one.
                    popUpTo(destinationId) { inclusive = true }
                }
            )
        }
    }

    fun registerMessageRequestListeners(
        fragment: Fragment,
        messageModalRequestKey: String,
        messageToReplyIdRequestKey: String,
        targetMessageRequestKey: String,
        observationExtraRequestKey: String,
        onMessageModalRequest: (String, Bundle) -> Unit,
        onChatResendRequest: (String, Bundle) -> Unit,
        onTargetMessageRequest: (String, Bundle) -> Unit,
        onObservationExtraRequest: (String, Bundle) -> Unit,
    ) {
        // Only the three chat-like fragments get listeners; any other fragment is logged and left
        // with none.
        when (fragment) {
            is ChatFragment, is ExchangeChatFragment, is ChatSearchMessageFragment -> {
                fragment.apply {
                    // Passing the fragment as lifecycle owner ties each listener to it in
                    // parentFragmentManager. Registering an existing key replaces the earlier
                    // listener, so the four keys must differ, or the later registration wins.
                    parentFragmentManager.setFragmentResultListener(
                        messageModalRequestKey,
                        fragment,
                        SentryNavListener(messageModalRequestKey, onMessageModalRequest)
                    )
                    // Results under the reply-id key are handed to onChatResendRequest.
                    parentFragmentManager.setFragmentResultListener(
                        messageToReplyIdRequestKey,
                        fragment,
                        SentryNavListener(messageToReplyIdRequestKey, onChatResendRequest)
                    )
                    parentFragmentManager.setFragmentResultListener(
                        targetMessageRequestKey,
                        fragment,
                        SentryNavListener(targetMessageRequestKey, onTargetMessageRequest)
                    )
                    // The observation key is the only one wrapped in ObservationMessageCallback
                    // instead of SentryNavListener.
                    parentFragmentManager.setFragmentResultListener(
                        observationExtraRequestKey,
                        fragment,
                        ObservationMessageCallback(
                            observationExtraRequestKey,
                            onObservationExtraRequest
                        )
                    )
                }
            }

            else -> Timber.d("Fragment type is not supported")
        }
    }

    fun shareAttachment(
        context: Context, attachment: IMessage.Attachment
    ) {
        // Share is both the only allowed action and the default one in the document activity.
        context.startActivity(
            DocumentActivity.IntentBuilder.createIntent(
                context = context,
                attachment = attachment,
                possibleActions = EnumSet.of(DocumentAction.Share),
                defaultAction = DocumentAction.Share,
            )
        )
    }

    fun openMessageModal(
        navController: NavController,
        key: MessageStoreKey,
        selectedMessage: ChatMessage,
        isExchangeCreateReaded: Boolean,
        observationItems: Set<app.chat.MessageActionType>,
        parentFragmentRequestKeys: ParentFragmentRequestKeys,
    ) {
        // Temporary (unsent) messages and redacted messages get no action modal.
        if (
            selectedMessage.isTempMessage() ||
            selectedMessage.dateRedacted != null
        )
            return

        val destinationId = findChatDestinationId(navController) ?: return

        val action = when (destinationId) {
            R.id.chat_fragment -> {
                // The payload is built the same way for both hosts; only the action class differs.
                val payload = buildModalPayload(
                    selectedMessage, isExchangeCreateReaded, observationItems
                )

                ActionChatFragmentToChatMessageFragment(
                    key, parentFragmentRequestKeys, payload
                )
            }

            R.id.exchange_chat_fragment -> {
                val payload = buildModalPayload(
                    selectedMessage, isExchangeCreateReaded, observationItems
                )

                ToChatMessageFragment(
                    key, parentFragmentRequestKeys, payload
                )
            }

            else -> return
        }

        navController.navigate(action)
    }

    fun openObservation(
        navController: NavController,
        key: MessageStoreKey,
        message: ChatMessage,
        parentFragmentRequestKeys: ParentFragmentRequestKeys,
    ) {
        val destinationId = findChatDestinationId(navController) ?: return

        // The observation payload takes the message text and the attachment filename when present.
        // Its second argument is true whenever the message has an attachment.
        val observationMessage = ObservationMessage(
            message.id,
            message.attachment != null,
            message.sender,
            message.message?.message,
            message.attachment?.filename
        )

        val action = when (destinationId) {
            R.id.chat_fragment -> ActionChatFragmentToChatMessageObservationExtraFragment(
                key, parentFragmentRequestKeys, observationMessage
            )

            R.id.exchange_chat_fragment -> ActionToChatMessageObservationExtraFragment(
                key, parentFragmentRequestKeys, observationMessage
            )

            else -> return
        }

        // NavController.navigate throws IllegalArgumentException when the action is not reachable
        // from the current destination. Here that is logged instead of crashing, and only this
        // helper catches it.
        try {
            navController.navigate(action)
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "Navigation failed")
        }
    }

    fun openMessageReminder(
        navController: NavController,
        key: MessageStoreKey,
        message: ChatMessage,
    ) {
        val destinationId = findChatDestinationId(navController) ?: return
        // reminderDate is null when the message is not pinned or its pin has no reminder.
        val payload = MessageReminderPayload(
            messageId = message.id,
            dateSent = message.date,
            reminderDate = message.pin?.reminder
        )

        val action = when (destinationId) {
            R.id.chat_fragment -> ChatMessageReminderAction2(
                key, payload
            )

            R.id.exchange_chat_fragment -> ToChatMessageReminderFragment(
                key, payload
            )

            else -> return
        }

        // As in openChatLoader, the chat host is popped inclusively, so the reminder screen
        // replaces it on the back stack.
        navController.navigate(action, navOptions {
            popUpTo(destinationId) { inclusive = true }
        })
    }

    fun showNotSentDialog(
        fragmentManager: FragmentManager,
        key: MessageStoreKey,
        message: ChatMessage
    ) {
        // Only SENDING and FAILED messages produce a dialog; any other status leaves
        // dialogFragment null, and nothing is shown.
        val dialogFragment = when (message.sendState) {
            SendStatus.SENDING, SendStatus.FAILED -> {
                MessageNotSentDialogFragment().apply {
                    setArguments(Bundle().apply {
                        // The dialog receives the store key, the message id and the send status as
                        // arguments under these three names.
                        putParcelable("key", key)
                        putString("messageId", message.id)
                        putSerializable("sendStatus", message.sendState)
                    })
                }
            }

            else -> {
                null
            }
        }

        dialogFragment?.show(fragmentManager, "MessageNotSentDialogFragment")
    }

    fun showZipChoiceDialog(
        context: Context,
        fileToUpload: ChatViewModel.FileToUpload,
        sendFileUpload: (ChatViewModel.FileToUpload, Boolean) -> Unit
    ) {
        // A theme override of 0 makes MaterialAlertDialogBuilder use the context's default alert
        // dialog theme.
        com.google.android.material.dialog.MaterialAlertDialogBuilder(context, 0).apply {
            setIcon(R.drawable.pl_icon_file_compressed)

            // setTitle returns the builder, which is never null, so the fallback title is used
            // only when filename is null.
            fileToUpload.filename?.let {
                setTitle(it)
            } ?: setTitle(R.string.default_zip_file_name)

            setMessage(R.string.chat_zip_file_kind_question)
            // Each button wraps the same callback and file, but in a different listener class.
            setPositiveButton(
                R.string.char_zip_medical_imaging_label,
                DialogConfirmListener(sendFileUpload, fileToUpload)
            )
            setNegativeButton(
                R.string.chat_zip_standard_label,
                DialogDismissListener(sendFileUpload, fileToUpload)
            )
        }.show()
    }
}
