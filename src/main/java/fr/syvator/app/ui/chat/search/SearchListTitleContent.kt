package fr.syvator.app.ui.chat.search

import fr.syvator.app.domain.entities.search.SearchMessageType
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.FilterChip
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/** Title slot of the search list: shows the selected message type as a clickable filter. */
class SearchListTitleContent(
    private val messageType: SearchMessageType,
    private val fragment: ChatSearchMessageFragment,
) {

    @Composable
    operator fun invoke(scope: androidx.compose.foundation.layout.RowScope) {
        run {
            val messageType = this.messageType
            val title = stringResource(messageType.resStr)
            val icon: androidx.compose.ui.graphics.vector.ImageVector = Icons.Filled.ArrowDropDown
            val fragment = this.fragment
            // The click handler is only re-created when the captured values change
            val onClick = remember(fragment, messageType) {
                // The handler captures the local copies, so a click reports the type this slot was
                // built with.
                { fragment.onMessageTypeClicked(messageType) }
            }
            FilterChip(selected = true, onClick = onClick, label = { Text(title) }, trailingIcon = { Icon(icon, null) })
        }
    }
}
