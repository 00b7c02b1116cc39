/*
 * Draws one guest row on a slightly raised surface: the contact's name above a tappable link, with
 * an optional delete button at the end. Opening the link goes through the given UriHandler and
 * then notifies the caller, and removal reports the row's index rather than the guest itself.
 */
package fr.syvator.app.ui.sharedfiles

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import components.LinkText
import theme.LocalSpacing

/**
 * Row showing a guest's name and link, with an optional remove button.
 */
@Composable
fun SharedFilesSelectionBar(
    showRemoveButton: Boolean,
    isRemoveEnabled: Boolean,
    onRemoveClick: (Int) -> Unit,
    index: Int,
    guest: SharedFilesDetailsViewModel.Guest,
    uriHandler: UriHandler,
    onLinkOpened: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surfaceColorAtElevation(2.dp))
            .padding(horizontal = LocalSpacing.current.medium, vertical = LocalSpacing.current.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 makes the text column take all width not used by the button, pushing the button
        // to the right edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = guest.contact.name,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The link is opened first and onLinkOpened runs only after openUri returns, so an
            // open that throws skips the callback.
            LinkText(
                text = guest.link,
                onClick = { link: String ->
                    uriHandler.openUri(link)
                    onLinkOpened()
                },
            )
        }
        // showRemoveButton decides whether the button exists at all, while isRemoveEnabled only
        // greys it out.
        if (showRemoveButton) {
            Spacer(modifier = Modifier.width(LocalSpacing.current.medium))
            // The click handler checks isRemoveEnabled again, so with the button shown but
            // disabled a tap never calls onRemoveClick.
            IconButton(
                onClick = { if (isRemoveEnabled) onRemoveClick(index) },
                enabled = isRemoveEnabled,
            ) {
                Icon(Icons.Default.Delete, contentDescription = null)
            }
        }
    }
}
