/*
 * Describes the navigation action to the message reminder screen, carrying the message store key
 * and the reminder payload under "key" and "payload". The Bundle is rebuilt on each read of
 * arguments, and equality and hashing come from the data class over both fields.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fr.syvator.app.R
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.MessageReminderPayload
import java.io.Serializable

data class ToChatMessageReminderFragment(
    val key : MessageStoreKey,
    val payload : MessageReminderPayload
) : NavDirections {
    override val actionId: Int
        get() = R.id.to_chat_message_reminder_fragment
    override val arguments: Bundle
        get() = Bundle().apply {

            // Both values are passed uncast to putParcelable, so both types are Parcelable and the
            // destination reads them back as Parcelables.
            if (Parcelable::class.java.isAssignableFrom(MessageStoreKey::class.java)) {
                putParcelable("key", key)
            } else if (Serializable::class.java.isAssignableFrom(MessageStoreKey::class.java)) {
                putSerializable("key", key as Serializable)
            } else {
                throw UnsupportedOperationException(MessageStoreKey::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(MessageReminderPayload::class.java)) {
                putParcelable("payload", payload)
            } else if (Serializable::class.java.isAssignableFrom(MessageReminderPayload::class.java)) {
                putSerializable("payload", payload as Serializable)
            } else {
                throw UnsupportedOperationException(MessageReminderPayload::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
}
