/*
 * Renders one user list entry as two lines of text: the user's label in medium body type, then the
 * nickname with an "@" prefix in smaller body type.
 */
package fr.syvator.app.ui.chat.userlist

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import fr.syvator.app.domain.entities.IAggregatedLightUser

@Composable
fun UserListItemContent(user: IAggregatedLightUser) {
    val label = user.label

    Text(
        text = label,
        style = MaterialTheme.typography.bodyMedium,
    )

    Text(
        text = "@${user.nickname}",
        style = MaterialTheme.typography.bodySmall,
    )
}
