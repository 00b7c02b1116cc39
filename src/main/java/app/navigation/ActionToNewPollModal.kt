package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import fr.syvator.app.R
import fr.syvator.app.store.MessageStoreKey

/** From the exchange chat to the new poll screen; the key goes under "key". */
data class ActionToNewPollModal(val key: MessageStoreKey) : NavDirections {
    override val actionId: Int
        get() = R.id.to_chat_new_poll_fragment

    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("key", key) }
}
