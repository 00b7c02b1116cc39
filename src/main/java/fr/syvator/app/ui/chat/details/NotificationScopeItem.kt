/*
 * Describes one user's notification scope row for a lazy list. Content draws it with
 * showUserNotificationsCard, passing the nickname, the current scope and the change handler.
 */
package fr.syvator.app.ui.chat.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.NotificationScope

class NotificationScopeItem(val user: FullUser, val scope: NotificationScope, val onChange: (NotificationScope) -> Unit) {

    @Composable
    fun LazyItemScope.Content() = showUserNotificationsCard(user.nickname, scope, onChange)
}
