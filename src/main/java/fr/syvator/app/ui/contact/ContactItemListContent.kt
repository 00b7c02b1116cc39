package fr.syvator.app.ui.contact

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.syvator.app.domain.entities.AggregatedContact
import theme.Tile

/**
 * The contact home's rows (ContactHomeContent, ContactListContent, the tab pages): a contact row
 * ([ContactTile], with its ignore toggle) for a contact, the user's name for a user; a tap hands the
 * item to [onItemClick]. A null [contentPadding] keeps the navigation bar insets.
 */
@Composable
fun ContactListContent(
    items: List<ContactHomeViewModel.State.Item>,
    onItemClick: (ContactHomeViewModel.State.Item) -> Unit,
    onToggleContact: (AggregatedContact) -> Unit,
    modifier: Modifier,
    contentPadding: PaddingValues?,
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = contentPadding ?: WindowInsets.navigationBars.asPaddingValues(),
    ) {
        items(items, key = { it.slug }) { item ->
            when (item) {
                is ContactHomeViewModel.State.Item.ContactItem ->
                    ContactTile(item.contact, { onItemClick(item) }, onToggleContact)
                is ContactHomeViewModel.State.Item.UserItem ->
                    Tile(Modifier.fillMaxWidth(), { onItemClick(item) }) {
                        Text(item.user.label, modifier = Modifier.padding(16.dp))
                    }
            }
        }
    }
}
