package fr.syvator.app.ui.contact

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import fr.syvator.app.domain.entities.AggregatedContact
import app.contact.ContactListItemContent

/**
 * The contact home's list (ContactHomeContent, ContactListContent, the tab pages): its rows are
 * [ContactListItemContent] (a contact's tile with its ignore toggle, a user's tile, a
 * divider under each); a tap hands the item to [onItemClick]. A null [contentPadding] keeps the
 * navigation bar insets.
 */
@Composable
fun ContactListContent(
    items: List<ContactHomeViewModel.State.Item>,
    onItemClick: (ContactHomeViewModel.State.Item) -> Unit,
    onToggleContact: (AggregatedContact) -> Unit,
    modifier: Modifier,
    contentPadding: PaddingValues?,
) {
    val rows = remember(items, onItemClick, onToggleContact) { ContactListItemContent(items, onItemClick, onToggleContact) }
    LazyColumn(
        modifier = modifier,
        contentPadding = contentPadding ?: WindowInsets.navigationBars.asPaddingValues(),
    ) {
        items(items.size, key = { items[it].slug }) { index -> rows(this, index) }
    }
}
