/*
 * Draws a row with a checkbox and an admin filter label for the chan members search. Tapping
 * either the row or the checkbox calls toggleAdminFilter, while the checked state is read from the
 * request filters.
 */
package app.ui.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.clip as clipShape
import strings.localizedString
import fr.syvator.app.R
import fr.syvator.app.domain.entities.search.ChanMembersSearchRequest
import fr.syvator.app.ui.chat.details.InvitationListCallbacks as ChatDetailsActions

class SearchListScaffoldContent(
    val viewModel: ChatDetailsActions,
    val request: ChanMembersSearchRequest,
) {

    @Composable
    operator fun invoke() {
        // Modifier order matters here. Clipping before clickable keeps the touch feedback inside
        // the small shape, and padding after clickable keeps the 8 dp end space inside the
        // tappable area.
        val modifierWithPadding = Modifier.height(36.dp)
            .clipShape(MaterialTheme.shapes.small)
            .clickable(onClick = viewModel.toggleAdminFilter)
            .padding(end = 8.dp)

        Row(
            modifier = modifierWithPadding,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // moderator is compared with true, so both null and false leave the box unchecked.
            val moderation = request.filters.moderator == true
            // onCheckedChange ignores the new value and only toggles, so the box changes only when
            // a request with updated filters is passed in.
            Checkbox(
                checked = moderation,
                onCheckedChange = { viewModel.toggleAdminFilter() }
            )
            Text(localizedString(R.string.chat_chan_members_filter_admin))
        }
    }
}
