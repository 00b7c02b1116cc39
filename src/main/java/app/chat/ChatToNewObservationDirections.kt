package app.chat

import android.os.Bundle
import androidx.navigation.NavDirections
import fr.syvator.app.R
import fr.syvator.app.store.MessageStoreKey

/** From the chat to a new observation for the chat's patient; the key goes under "key". */
internal data class ChatToNewObservationDirections(val key: MessageStoreKey) : NavDirections {
    override val actionId: Int
        get() = R.id.action_chat_fragment_to_patient_new_observation_fragment

    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("key", key) }
}
