package app.sidebar

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Badge
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel as ownerViewModel
import app.navigation2.Destination
import app.navigation2.getIconRes
import app.navigation2.getTitleRes
import app.navigation2.iconRes
import app.navigation2.titleRes
import app.navigation2.toPath
import fr.syvator.app.R
import fr.syvator.app.domain.entities.BaseUnread

/**
 * The side bar: the team's name, then [SideBarViewModel]'s rows, then the update and lock entries
 * when they apply.
 *
 * The view model builds every section with its title after its rows, so the list is laid out from
 * the bottom up. A click goes to the view model, which navigates and then sends an event that
 * closes the drawer. A long click on a conversation opens its sheet ([openRouteModal]).
 *
 * @param viewModel the side bar's view model; null takes the one of the enclosing view model owner.
 */
@Composable
fun SidebarContent(
    viewModel: SideBarViewModel?,
    updateAvailable: Boolean,
    lockEnabled: Boolean,
    closeDrawer: () -> Unit,
    openRouteModal: (Destination) -> Unit,
    showLockModal: () -> Unit,
    triggerManualUpdate: () -> Unit,
) {
    val sideBarViewModel = viewModel ?: ownerViewModel<SideBarViewModel>()
    val state by sideBarViewModel.state.collectAsState()

    LaunchedEffect(sideBarViewModel) {
        sideBarViewModel.eventFlow.collect { closeDrawer() }
    }

    Column(Modifier.fillMaxSize()) {
        Text(
            text = state.teamName,
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.padding(16.dp),
        )
        HorizontalDivider()
        LazyColumn(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            reverseLayout = true,
        ) {
            items(state.datasource, key = { it.key }) { item ->
                SidebarRow(
                    item = item,
                    onClick = { sideBarViewModel.onItemClick(item) },
                    onLongClick = (item as? SideBarItem.Conversation)?.let { conversation ->
                        { openRouteModal(conversation.route) }
                    },
                )
            }
        }
        if (updateAvailable) {
            HorizontalDivider()
            SidebarUpdateItem(triggerManualUpdate)
        }
        if (lockEnabled) {
            HorizontalDivider()
            TextButton(onClick = showLockModal, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.lock_screen_lock_button_label))
            }
        }
    }
}

/** One row: a section title, or an entry with its optional icon, label, subtitle and unread badge. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun SidebarRow(item: SideBarItem, onClick: () -> Unit, onLongClick: (() -> Unit)?) {
    if (item is SideBarItem.Header) {
        SectionTitle(item)
        return
    }
    val selected = item is SideBarItem.Team && item.selected
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item.iconRes()?.let { icon ->
            Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(20.dp))
        }
        Column(Modifier.weight(1f)) {
            Text(
                text = item.label(),
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                style = MaterialTheme.typography.bodyLarge,
            )
            (item as? SideBarItem.Link)?.subtitle?.let { subtitle ->
                Text(stringResource(subtitle), style = MaterialTheme.typography.bodySmall)
            }
        }
        // Messages that ask for attention are counted; the others only show a dot.
        val unread = item.unread()
        when {
            unread == null -> Unit
            unread.primary > 0 -> Badge { Text(unread.primary.toString()) }
            unread.secondary > 0 -> Badge()
        }
    }
}

/** The row's text: a name, or the title of the screen it opens (its path when that has none). */
@Composable
private fun SideBarItem.label(): String = when (this) {
    is SideBarItem.Conversation -> conversationInfo.name
    is SideBarItem.Contact -> contact.label
    is SideBarItem.Link -> title?.let { stringResource(it) } ?: route.title()
    is SideBarItem.Exchanges -> stringResource(R.string.med_app_exchange)
    is SideBarItem.Shortcut -> route.title()
    is SideBarItem.Team -> team.name
    is SideBarItem.ModalLink -> stringResource(modal.titleRes())
    is SideBarItem.TeamSection.Member -> "${user.firstname} ${user.lastname}"
    is SideBarItem.TeamSection.NavTeam -> destination.title()
    is SideBarItem.Header -> stringResource(title)
    is SideBarItem.Entry -> key
    is SideBarItem.Profile -> "${user.firstname} ${user.lastname}"
}

@Composable
private fun Destination.title(): String = getTitleRes()?.let { stringResource(it) } ?: toPath()

private fun SideBarItem.iconRes(): Int? = when (this) {
    is SideBarItem.Entry -> icon
    is SideBarItem.Link -> route.getIconRes()
    is SideBarItem.Shortcut -> route.getIconRes()
    is SideBarItem.ModalLink -> modal.iconRes()
    else -> null
}

private fun SideBarItem.unread(): BaseUnread? = when (this) {
    is SideBarItem.Exchanges -> unread
    is SideBarItem.Team -> unread
    else -> null
}
