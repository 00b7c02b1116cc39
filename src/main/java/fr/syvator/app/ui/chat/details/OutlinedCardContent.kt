/*
 * Lays out the actions card body: a headline title, a spacer and a favorite toggle whose text and
 * icons inherit a content color reflecting loading and unknown state. It needs a ColumnScope
 * receiver, which ChatMembersLazyItem supplies from inside its card.
 */
package fr.syvator.app.ui.chat.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R

@Composable
fun ColumnScope.OutlinedCardContent(
    loading: Boolean,
    selected: Boolean?,
    onToggle: (Boolean) -> Unit,
) {
    Column(
        modifier = Modifier.padding(8.dp),
    ) {
        Text(
            text = stringResource(id = R.string.chan_actions_card_title),
            style = MaterialTheme.typography.headlineSmall,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Content is dimmed while loading or while the state is unknown
        val contentColor =
            if (loading || selected == null) MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
            else MaterialTheme.colorScheme.onSurface
        // Providing the color through LocalContentColor lets children that read the local content
        // color pick up the dimming without extra parameters.
        CompositionLocalProvider(LocalContentColor provides contentColor) {
            // Only loading disables the toggle; a null selection dims it but leaves it
            // interactive, and that null is passed on as checked.
            FavoriteToggleContent(
                checked = selected,
                onCheckedChange = onToggle,
                disabled = loading,
            )
        }
    }
}
