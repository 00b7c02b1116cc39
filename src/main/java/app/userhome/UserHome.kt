@file:JvmName("UserHomeKt")

package app.userhome

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.syvator.app.domain.entities.AggregatedUser

/**
 * A user's row (ComposableLambdaSwitch's last kind): the user's name, in their name order, over the
 * profession when there is one; a click on the row hands the user to [onClick].
 */
@Composable
fun UserItem(user: AggregatedUser, onClick: (AggregatedUser) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(user) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Outlined.Person, contentDescription = null)
        Column(Modifier.weight(1f)) {
            Text(user.label, style = MaterialTheme.typography.bodyLarge)
            user.professionDescription?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        }
    }
}
