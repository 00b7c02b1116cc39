/*
 * Launches the view model's notification update for the chosen scope in viewModelScope, so the
 * call returns at once and the work is cancelled with the view model.
 */
package fr.syvator.app.ui.chat.details

import androidx.lifecycle.viewModelScope
import fr.syvator.app.domain.entities.NotificationScope
import kotlinx.coroutines.launch

internal class NotificationScopeHandler(
    private val viewModel: ChatDetailsViewModel,
) : (NotificationScope) -> Unit {
    override fun invoke(scope: NotificationScope) {
        viewModel.viewModelScope.launch {
            viewModel.updateChanNotification(scope)
        }
    }
}
