/*
 * Shows one FullUser as a lazy-list item by passing it to showUserDetailsCard.
 */
package fr.syvator.app.ui.chat.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import fr.syvator.app.domain.entities.FullUser

@Composable
fun LazyItemScope.FullUserItem(
    user: FullUser
) {
    showUserDetailsCard(user)
}
