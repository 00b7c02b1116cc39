package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import fr.syvator.app.R
import fr.syvator.app.domain.entities.patient.ObservationMessage
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.ParentFragmentRequestKeys

/**
 * From the exchange chat to an observation message's extra, with the arguments the chat's own
 * action passes ("key", "parentFragmentRequestKeys", "obsMessage").
 */
data class ActionToChatMessageObservationExtraFragment(
    val key: MessageStoreKey,
    val parentFragmentRequestKeys: ParentFragmentRequestKeys,
    val obsMessage: ObservationMessage,
) : NavDirections {
    override val actionId: Int
        get() = R.id.to_chat_message_observation_extra_fragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putParcelable("key", key)
            putParcelable("parentFragmentRequestKeys", parentFragmentRequestKeys)
            putParcelable("obsMessage", obsMessage)
        }
}
