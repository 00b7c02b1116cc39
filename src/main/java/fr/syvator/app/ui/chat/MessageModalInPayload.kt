package fr.syvator.app.ui.chat

import android.os.Parcelable
import app.chat.MessageActionType
import fr.syvator.app.domain.entities.IMessage
import java.time.Instant
import kotlinx.parcelize.Parcelize

/** What the message action sheet needs to know about the message it was opened on. */
@Parcelize
data class MessageModalInPayload(
    val messageId: String,
    val messageDate: Instant,
    val canShare: Boolean,
    val canDelete: Boolean,
    val isPinned: Boolean,
    val pin: IMessage.Pin.Reminder?,
    val observationItems: List<MessageActionType>,
    val isArchived: Boolean,
) : Parcelable
