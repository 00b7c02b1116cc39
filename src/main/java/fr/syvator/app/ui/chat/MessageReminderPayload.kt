package fr.syvator.app.ui.chat

import android.os.Parcelable
import fr.syvator.app.domain.entities.IMessage
import java.time.Instant
import kotlinx.parcelize.Parcelize

/** The message that the reminder screen is opened on, with its current reminder if it has one. */
@Parcelize
data class MessageReminderPayload(
    val messageId: String,
    val dateSent: Instant,
    val reminderDate: IMessage.Pin.Reminder?,
) : Parcelable
