@file:JvmName("SideBarComposables")

package app.sidebar

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Badge
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.navigation2.getIconRes
import app.navigation2.iconRes
import app.ui.avatar.Avatar
import app.ui.avatar.StatusDot
import coil.compose.AsyncImage
import fr.syvator.app.R
import fr.syvator.app.domain.entities.BaseUnread
import fr.syvator.app.domain.entities.Unread
import fr.syvator.app.domain.entities.UserAvailability
import navigation.routeOf

/*
 * The side bar's rows under the names that the row drawer (SideBarItemContent3), its list
 * content (SideBarLazyColumnContent) and its restart lambdas (the Java `...Lambda` classes of app/sidebar,
 * which draw a row again on recomposition) call.
 */

/** A section's title, above its rows. */
@Composable
fun SectionTitle(item: SideBarItem.Title) {
    Text(
        text = stringResource(item.title),
        style = MaterialTheme.typography.labelLarge,
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 4.dp),
    )
}

/** The line between two sections, over the list's width. */
@Composable
fun LazyItemScope.Divider() {
    HorizontalDivider(Modifier.fillParentMaxWidth().padding(top = 4.dp))
}

/** One answer of the side bar's confirmation ([SideBarAction]); a click hands it to [onClick]. */
@Composable
fun ActionItem(action: SideBarAction, onClick: (SideBarAction) -> Unit, modifier: Modifier) {
    TextButton(onClick = { onClick(action) }, modifier = modifier) {
        Text(
            stringResource(
                when (action) {
                    SideBarAction.Cancel -> R.string.cancel
                    SideBarAction.Execute -> R.string.confirm
                    SideBarAction.Close -> R.string.sidebar_action_close
                }
            )
        )
    }
}

/** The dot that shows a user's availability, in the colour of its status. */
@Composable
fun AvailabilityIndicator(availability: UserAvailability, modifier: Modifier) {
    StatusDot(availability.status, 0f, modifier)
}

/**
 * The signed-in user's own profile entry: the user's name, bold while [selectedRoute] is its
 * destination's; a click goes to [onClick], a long click to [onLongClick].
 */
@Composable
fun <T> ProfileItem(
    item: T,
    selectedRoute: String?,
    onClick: (T) -> Unit,
    onLongClick: (T) -> Unit,
) where T : SideBarItem, T : SideBarItem.ProfileEntry.Profile {
    ProfileRow(item, selectedRoute, onClick, onLongClick)
}

/** Another user's profile entry, drawn as [ProfileItem] draws the user's own. */
@Composable
fun <T> UserProfileItem(
    item: T,
    selectedRoute: String?,
    onClick: (T) -> Unit,
    onLongClick: (T) -> Unit,
) where T : SideBarItem, T : SideBarItem.ProfileEntry.UserProfile {
    ProfileRow(item, selectedRoute, onClick, onLongClick)
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun <T : SideBarItem.ProfileEntry> ProfileRow(
    item: T,
    selectedRoute: String?,
    onClick: (T) -> Unit,
    onLongClick: (T) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(onClick = { onClick(item) }, onLongClick = { onLongClick(item) })
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Avatar(initialsOf("${item.user.firstname} ${item.user.lastname}"), item.user.avatarUrl, null)
        Text(
            text = "${item.user.firstname} ${item.user.lastname}",
            modifier = Modifier.weight(1f),
            fontWeight = if (routeOf(item.destination) == selectedRoute) FontWeight.Bold else FontWeight.Normal,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/** One of the account's teams: bold while it is the current one or its route the selected one. */
@Composable
fun TeamItem(item: SideBarItem.Team, selectedRoute: String?, onClick: (SideBarItem) -> Unit) {
    SidebarItem(
        label = item.team.name,
        selected = item.selected || routeOf(item.route) == selectedRoute,
        badge = item.unread,
        onClick = { onClick(item) },
        icon = { Avatar(initialsOf(item.team.name), null, null) },
    )
}

/** A row of its own section: its label, bold while [selectedRoute] is its destination's. */
@Composable
fun <T> LabeledItem(item: T, selectedRoute: String?, onClick: (T) -> Unit) where T : SideBarItem, T : SideBarItem.Labeled {
    SidebarItem(
        label = item.label,
        selected = routeOf(item.destination) == selectedRoute,
        onClick = { onClick(item) },
        icon = { item.destination.getIconRes()?.let { RowIcon(it) } },
    )
}

/**
 * An entry of SideBarItemContent3: [icon], [label] (bold while [selected]) over its [subtitle],
 * then its unread [badge].
 */
@Composable
fun SidebarItem(
    label: String,
    selected: Boolean = false,
    subtitle: String? = null,
    badge: BaseUnread? = null,
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        icon()
        Column(Modifier.weight(1f)) {
            Text(
                text = label,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                style = MaterialTheme.typography.bodyLarge,
            )
            subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        }
        badge?.let { UnreadBadge(it, Modifier, MaterialTheme.typography.labelSmall) }
    }
}

/** An action row's icon: the arrow of a step to take. */
val simIconContent: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowForward, contentDescription = null, modifier = Modifier.size(20.dp))
}

/** A link's icon: its destination's, none where it has none. */
@Composable
fun SideBarLinkIcon(item: SideBarItem.Link) {
    item.route.getIconRes()?.let { RowIcon(it) }
}

/** A team's icon: the team's initials. */
@Composable
fun SideBarTeamIcon(item: SideBarItem.Team2) {
    Avatar(initialsOf(item.team.name), null, null)
}

/** The icon of a row named by its kind: its modal's, none where it has none. */
@Composable
fun SideBarOtherIcon(item: SideBarItem.Other) {
    item.type.iconRes()?.let { RowIcon(it) }
}

@Composable
private fun RowIcon(@DrawableRes icon: Int) {
    Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(20.dp))
}

/** The update entry: installs the downloaded update ([onClick]). */
@Composable
fun SidebarUpdateItem(onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Text(stringResource(R.string.app_update_downloaded))
    }
}

/**
 * The side bar's footer: the service's current incident (the view model's latest health check),
 * the lock entry ([onLock]) and the app's version.
 */
@Composable
fun SidebarItemsContent(onLock: () -> Unit, context: Context, viewModel: SideBarViewModel) {
    val state by viewModel.state.collectAsState()
    Column(Modifier.fillMaxWidth()) {
        state.latestHealthCheck?.incident?.title?.let { title ->
            Text(title, Modifier.padding(horizontal = 16.dp, vertical = 8.dp), style = MaterialTheme.typography.bodySmall)
        }
        TextButton(onClick = onLock, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.lock_screen_lock_button_label))
        }
        context.packageManager.getPackageInfo(context.packageName, 0).versionName?.let { version ->
            Text(version, Modifier.padding(horizontal = 16.dp, vertical = 8.dp), style = MaterialTheme.typography.labelSmall)
        }
    }
}

/**
 * A row of [name] over its [label], with its unread badge: [count] when given, else [unread]'s;
 * it takes clicks only while [enabled].
 */
@Composable
fun SidebarRow(name: String, label: String, unread: Unread, count: Int?, enabled: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Column(Modifier.weight(1f)) {
            Text(name, style = MaterialTheme.typography.bodyLarge)
            Text(label, style = MaterialTheme.typography.bodySmall)
        }
        if (count != null) {
            Badge { Text(count.toString()) }
        } else {
            UnreadBadge(unread, Modifier, MaterialTheme.typography.labelSmall)
        }
    }
}

/**
 * An entry: the image at [avatarUrl] (described by [contentDescription]) or else [icon], then
 * [name] (bold while [selected]), its unread badge and [trailing]. Clicks reach it only while
 * [enabled].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SidebarItem(
    name: String,
    selected: Boolean,
    enabled: Boolean,
    avatarUrl: String?,
    contentDescription: String? = null,
    unread: BaseUnread,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    icon: @Composable () -> Unit,
    trailing: @Composable () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(enabled = enabled, onClick = onClick, onLongClick = onLongClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        if (avatarUrl != null) {
            AsyncImage(
                model = avatarUrl,
                contentDescription = contentDescription,
                modifier = Modifier.size(24.dp).clip(CircleShape),
            )
        } else {
            icon()
        }
        Text(
            text = name,
            modifier = Modifier.weight(1f),
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            style = MaterialTheme.typography.bodyLarge,
        )
        UnreadBadge(unread, Modifier, MaterialTheme.typography.labelSmall)
        trailing()
    }
}

private fun initialsOf(name: String): String =
    name.split(' ').filter { it.isNotEmpty() }.take(2).joinToString("") { it.take(1) }.uppercase()
