/*
 * A navigation action that carries three values, a store key, the parent's request keys and an
 * observation message, to the observation extra screen. actionId names the navigation graph
 * action. arguments packs each value into a Bundle under the keys "key",
 * "parentFragmentRequestKeys" and "obsMessage". For each value it checks whether the declared
 * class is Parcelable, then Serializable, and throws if it is neither.
 */
package app.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fr.syvator.app.R
import fr.syvator.app.domain.entities.patient.ObservationMessage
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.ParentFragmentRequestKeys
import java.io.Serializable

data class ActionChatFragmentToChatMessageObservationExtraFragment(
  val key: MessageStoreKey,
  val parentFragmentRequestKeys: ParentFragmentRequestKeys,
  val obsMessage: ObservationMessage
) : NavDirections {
  override val actionId: Int =
      R.id.action_chat_fragment_to_chat_message_observation_extra_fragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The test is on the declared class, not the runtime object. A type that is both Parcelable
      // and Serializable is always stored as Parcelable.
      if (Parcelable::class.java.isAssignableFrom(MessageStoreKey::class.java)) {
        result.putParcelable("key", this.key as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(MessageStoreKey::class.java)) {
        result.putSerializable("key", this.key as Serializable)
      } else {
        // This is thrown when arguments is read, not when the action is constructed.
        throw UnsupportedOperationException(
            MessageStoreKey::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(ParentFragmentRequestKeys::class.java)) {
        result.putParcelable("parentFragmentRequestKeys",
            this.parentFragmentRequestKeys as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ParentFragmentRequestKeys::class.java)) {
        result.putSerializable("parentFragmentRequestKeys",
            this.parentFragmentRequestKeys as Serializable)
      } else {
        throw UnsupportedOperationException(
            ParentFragmentRequestKeys::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(ObservationMessage::class.java)) {
        result.putParcelable("obsMessage", this.obsMessage as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ObservationMessage::class.java)) {
        result.putSerializable("obsMessage", this.obsMessage as Serializable)
      } else {
        throw UnsupportedOperationException(
            ObservationMessage::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Every read of arguments builds a fresh Bundle.
      return result
    }
}
