package app.sidebar

import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import fr.syvator.app.domain.entities.BaseUnread

/**
 * An unread badge: the count of messages that ask for attention, or a plain dot when only others
 * are unread; nothing when nothing is.
 */
@Composable
fun UnreadBadge(unread: BaseUnread, modifier: Modifier, style: TextStyle) {
    when {
        unread.primary > 0 -> Badge(modifier) { Text(unread.primary.toString(), style = style) }
        unread.secondary > 0 -> Badge(modifier)
    }
}
