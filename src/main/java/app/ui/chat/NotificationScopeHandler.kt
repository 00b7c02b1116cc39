/*
 * Changes a chan's notification scope on the fragment's view model. The suspend update is launched
 * in viewModelScope, so the callback returns immediately without waiting for it.
 */
package app.ui.chat

import androidx.lifecycle.viewModelScope
import fr.syvator.app.domain.entities.NotificationScope
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.details.ChatDetailsFragment
import kotlinx.coroutines.launch

class NotificationScopeHandler(
    private val fragment: ChatDetailsFragment,
    private val key: TeamStoreKey,
) : (NotificationScope) -> Unit {

    override fun invoke(update: NotificationScope) {

        val viewModel = fragment.getViewModel()
        viewModel.viewModelScope.launch {
            viewModel.updateNotificationScope(update, key)
        }
    }
}
