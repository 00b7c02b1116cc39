/*
 * Keeps the activity's shared UI state in step with navigation and makes the content layout
 * clickable only on chat screens. Each destination change reads the controller's current
 * destination, stores its id (or -1 when there is none) in appUiState.destinationId, sets
 * contentLayout clickable for the two chat fragments, and logs the destination.
 */
package app.ui2

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import fr.syvator.app.R
import fr.syvator.app.ui.MainActivity
import timber.log.Timber

class ChatNavigationListener(val activity: MainActivity): NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val currentChatDestination = controller.currentDestination
        val appUiState = activity.appUiState
        val destinationId = currentChatDestination?.id ?: -1
        val currentDestinationId = appUiState.destinationId
        // The id is written only when it differs, so an unchanged destination does not set the
        // shared holder again.
        if (currentDestinationId.value != destinationId) {
            currentDestinationId.value = destinationId
        }
        activity.binding.contentLayout.isClickable =
            currentChatDestination?.id == R.id.chat_fragment ||
                    currentChatDestination?.id == R.id.exchange_chat_fragment
        Timber.i("Navigation: to {%s}", currentChatDestination.toString())
    }
}
