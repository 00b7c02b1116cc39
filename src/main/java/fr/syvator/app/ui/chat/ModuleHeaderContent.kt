/*
 * Builds the module tab label. It shows the module's name resolved from its string resource, or
 * "Module" when the header has no module. An unread badge follows only when moduleUnread is
 * non-null and reports unread items.
 */
package fr.syvator.app.ui.chat

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.ChanModuleState
import app.chan.form.ComposeUtils
import app.chat.hasUnread
import app.sidebar.UnreadBadge
import fr.syvator.app.ui.chat.details.nameStrRes

/**
 * Module header section with name and unread badge.
 */
@Composable
fun ModuleHeaderContent(header: ChanModuleState) {
    val name = header.module?.let {
        ComposeUtils.getString2(it.nameStrRes)
    } ?: "Module"
    Row {
        Text(name)
        // The spacer sits inside this let, so the 4 dp gap appears only together with the badge.
        header.moduleUnread?.takeIf { it.hasUnread() }?.let {
            Spacer(Modifier.width(4.dp))
            UnreadBadge(
                it,
                Modifier.align(Alignment.CenterVertically),
                MaterialTheme.typography.labelMedium
            )
        }
    }
}
