/*
 * Builds one chat message row inside a ConstraintLayout scope: an optional quoted reply card, the
 * message bubble with its text and extra data, the send status for one's own messages, an optional
 * hook label, an observation banner and a strip of reactions. Invoking the class first writes the
 * refresh state and resets the scope, then creates eight refs and places each child through a
 * remembered constraint object. Several children are anchored to the refs of others: the message
 * column to the reply spacer and hook, and the banner and reactions to either the send-status ref
 * or the message ref. The swipe offset is read during composition to translate the reply card and
 * reactions, and it is also passed down to nested content.
 */
package app.chat

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccountCircle
import androidx.compose.material.icons.outlined.NoAccounts
import androidx.compose.material3.Card
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import fr.syvator.app.R
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.SendStatus
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.patient.ObservationSession
import fr.syvator.app.ui.chat.ChatBubble
import fr.syvator.app.ui.chat.ChatMessageCallbacks
import fr.syvator.app.ui.chat.ExtraDataContainer
import fr.syvator.app.ui.chat.HookLabel
import fr.syvator.app.ui.chat.isTextHidden
import gestures.swipeTranslation
import theme.LocalAppColors

/**
 * Everything one message row needs arrives through the constructor, so invoke can be called as a
 * plain composable lambda and keeps no state of its own beyond these values.
 */
internal class MessageCardExtraLambda2(
    private val refreshState: MutableState<Unit>,
    private val swipeState: ConstraintLayoutScope,
    private val onReply: () -> Unit,
    private val message: ChatMessage,
    private val swipeOffset: State<Float>,
    private val observationSession: ObservationSession?,
    private val canAssignObservation: Boolean,
    private val onMessageAction: (() -> Unit) -> Unit,
    private val chatActions: ChatMessageCallbacks,
    private val showAvatar: Boolean,
    private val extraDataActions: AudioRecordStateCache,
    private val onExtraDataClick: Function1<Any?, Unit>,
) {
    @Composable
    operator fun invoke() {
        // Constraint layout content: mark the content as read and clear the previous constraints first.
        refreshState.value = Unit
        // Resetting before createRefs lets the refs below be handed out again from the start on
        // every recomposition, instead of piling up in the scope.
        swipeState.reset()

        with(swipeState) {
            // All eight refs are created even when their child is not drawn, so any constraint
            // object can name any of them.
            val (replyRef, replySpacerRef, messageRef, observationRef, hookSpacerRef, hookRef, reactionsRef, sendStatusRef) =
                createRefs()

            val hook = message.hook
            val reply = message.reply
            // The banner and the reactions go under one's own message's time and send state, when they show.
            val belowMessage = if (message.isCurrent && message.sendState != SendStatus.NONE) sendStatusRef else messageRef
            val horizontalAlignment =
                if (message.isCurrent) Alignment.End else Alignment.Start
            // The reply card and its spacer exist only when there is a reply, but replyRef and
            // replySpacerRef are still passed to the bubble's constraints either way.
            if (reply != null) {
                Column(
                    modifier = Modifier
                        .swipeTranslation(swipeOffset.value)
                        .constrainAs(replyRef, remember(message) { ChatBubbleConstraints2(message) })
                ) {
                    Card(
                        onClick = remember(onMessageAction, chatActions, reply) {
                            // The action is remembered on the three values it captures, so a new
                            // instance is built only when one of them changes.
                            ReplyClickAction2(onMessageAction, chatActions, reply)
                        },
                        modifier = Modifier.align(horizontalAlignment)
                    ) {
                        ReplyCardContent(reply, horizontalAlignment, message)
                    }
                }
                Spacer(
                    Modifier.constrainAs(
                        replySpacerRef,
                        remember(message, replyRef) { ReplySpacerConstraints(message, replyRef) }
                    )
                )
            }
            // With a hook, the bubble gets a zero-width border in the container colour; without a
            // hook, border stays null.
            val bubbleBorder =
                if (hook != null) BorderStroke(0.dp, LocalAppColors.current.containerColor) else null
            Column(
                modifier = Modifier.constrainAs(
                    messageRef,
                    remember(message, hook, hookRef, reply, replySpacerRef) {
                        ChatBubbleConstraints(message, hook, hookRef, reply, replySpacerRef)
                    }
                ),
                horizontalAlignment = horizontalAlignment
            ) {
                val text = message.message?.message
                // Examples: a null text or "   " gives false, and so does any text that isHidden
                // reports as hidden; only then is the bubble skipped.
                val showText = text != null && !text.isBlank() && !isTextHidden(message)
                if (showText) {
                    // A message with dateRedacted set draws on surface tinted at 8dp elevation, so
                    // it looks different from normal bubbles.
                    val bubbleColor = if (message.dateRedacted != null) {
                        MaterialTheme.colorScheme.surfaceColorAtElevation(8.dp)
                    } else {
                        MaterialTheme.colorScheme.surface
                    }
                    ChatBubble(color = bubbleColor, showAvatar = showAvatar, border = bubbleBorder) {
                        // The constructor call builds the content object, and the trailing ()
                        // invokes it as the bubble's body.
                        ChatMessageItemContent(message, swipeOffset, chatActions, onMessageAction)()
                    }
                }
                val extraData = message.extraData
                if (extraData != null) {
                    // The 4dp gap only separates extra data from text above it; without text, the
                    // extra data starts at the top of the column.
                    if (showText) {
                        Spacer(Modifier.height(4.dp))
                    }
                    ExtraDataContainer(message.isCurrent, message.hook != null, null, showAvatar) {
                        ExtraDataContent(
                            message,
                            extraData,
                            extraDataActions,
                            hook,
                            swipeOffset,
                            showText,
                            onMessageAction,
                            chatActions,
                            onExtraDataClick
                        )
                    }
                }
            }
            // This is the same condition that picks belowMessage, so the status text is composed
            // exactly when the banner and reactions are anchored to sendStatusRef.
            if (message.isCurrent && message.sendState != SendStatus.NONE) {
                // FAILED uses the error colour, and every other state besides NONE uses onSurface;
                // the colour reaches the status text through LocalContentColor.
                val statusColor = if (message.sendState == SendStatus.FAILED) {
                    MaterialTheme.colorScheme.error
                } else {
                    MaterialTheme.colorScheme.onSurface
                }
                CompositionLocalProvider(LocalContentColor provides statusColor) {
                    SendStatusTextComposable(message, swipeState, sendStatusRef, messageRef, swipeOffset)
                }
            }
            if (hook != null) {
                Spacer(
                    Modifier.constrainAs(
                        hookSpacerRef,
                        remember(message, messageRef) { ChatMessageConstraints(message, messageRef) }
                    )
                )
                // Reading the state here makes this scope recompose on every swipe offset change,
                // which moves the hook label along.
                val offset = swipeOffset.value
                HookLabel(
                    hook,
                    offset,
                    Modifier.constrainAs(
                        hookRef,
                        remember(reply, replySpacerRef, hookSpacerRef, message) {
                            HookConstraints(reply, replySpacerRef, hookSpacerRef, message)
                        }
                    )
                )
            }
            // The local copy allows the null check to smart-cast the constructor property.
            val session = observationSession
            if (session != null) {
                // Example: a message that already has a patient shows the already-assigned banner
                // even when assigning is not allowed; no patient plus canAssignObservation true
                // gives null, and nothing is drawn.
                val banner: Pair<String, ImageVector>? = when {
                    message.patient != null -> Pair(
                        stringResource(R.string.chat_message_patient_observation_already_assinged),
                        Icons.Outlined.AccountCircle
                    )
                    !canAssignObservation -> Pair(
                        stringResource(R.string.chat_message_patient_observation_cannot_assign_this_doc),
                        Icons.Outlined.NoAccounts
                    )
                    else -> null
                }
                if (banner != null) {
                    val (bannerText, bannerIcon) = banner
                    Surface(
                        modifier = Modifier.constrainAs(
                            observationRef,
                            remember(message, messageRef) { ObservationConstraints(message, belowMessage) }
                        ),
                        shape = MaterialTheme.shapes.large,
                        color = LocalAppColors.current.containerColor,
                        contentColor = LocalAppColors.current.contentColor
                    ) {
                        ChatScreenContent2(rememberVectorPainter(bannerIcon), bannerText)()
                    }
                }
            }
            // Only reactions whose archivedAt is null are kept; a null reactions list is treated
            // as empty.
            val reactions2 = message.reactions
            val codes = ArrayList<IMessage.Reaction>()
            for (element in (reactions2 ?: emptyList())) {
                if (element.archivedAt == null) {
                    codes.add(element)
                }
            }
            val displayed = ArrayList<String>()
            for (reaction in codes) {
                val candidate = reaction.emoji
                // Any code that is not in EmojiPatterns.emojiCodes is shown as a speech-bubble
                // emoji instead of its raw value.
                val chosen = if (EmojiPatterns.emojiCodes.contains(candidate)) candidate else "💬"
                displayed.add(chosen)
            }
            // Example: two active 👍 and two unknown codes give displayed ["👍","👍","💬","💬"], which
            // becomes ["👍","💬"]; codes still holds all four reactions.
            val emojis = displayed.distinct()
            // With no active reactions, the surface is not composed and reactionsRef stays
            // unplaced.
            if (!emojis.isEmpty()) {
                Surface(
                    modifier = Modifier
                        .swipeTranslation(swipeOffset.value)
                        .constrainAs(
                            reactionsRef,
                            remember(message, observationSession, canAssignObservation, observationRef, messageRef) {
                                ReplyBubbleConstraints2(
                                    message,
                                    observationSession,
                                    canAssignObservation,
                                    observationRef,
                                    belowMessage
                                )
                            }
                        ),
                    shape = RoundedCornerShape(8),
                    tonalElevation = 2.dp
                ) {
                    // The content gets both the deduplicated emojis to draw and the full list of
                    // unarchived reactions, duplicates included.
                    ChatMessageColumnContent(onMessageAction, chatActions, message, emojis, codes)()
                }
            }
        }
    }
}
