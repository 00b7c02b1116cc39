package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import fr.syvator.app.R
import fr.syvator.app.store.MessageStoreKey

/** From the exchange chat to the user list of one message ("key", "messageId"). */
data class ActionToUserListFragment(val key: MessageStoreKey, val messageId: String) : NavDirections {
    override val actionId: Int
        get() = R.id.to_user_list_fragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putParcelable("key", key)
            putString("messageId", messageId)
        }
}
