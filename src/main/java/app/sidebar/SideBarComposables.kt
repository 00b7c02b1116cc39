@file:JvmName("SideBarComposables")

package app.sidebar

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
import androidx.compose.material3.Badge
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.avatar.Avatar
import app.ui.avatar.StatusDot
import coil.compose.AsyncImage
import fr.syvator.app.R
import fr.syvator.app.domain.entities.BaseUnread
import fr.syvator.app.domain.entities.Unread
import fr.syvator.app.domain.entities.UserAvailability

/*
 * The side bar's rows that the first commit's restart lambdas (the Java `...Lambda` classes of app/sidebar) draw again
 * on recomposition, under the names those lambdas call.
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
 * The signed-in user's own profile: [name], a click opens the profile's edit ([editProfile]), and
 * a button shows the legal representation ([showLegalRepresentation]).
 */
@Composable
fun ProfileItem(
    item: SideBarItem.Profile.OwnProfile,
    name: String,
    editProfile: (SideBarItem.Profile) -> Unit,
    showLegalRepresentation: (SideBarItem.Profile) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { editProfile(item) }
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Avatar(initialsOf(item), null, null)
        Text(name, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        TextButton(onClick = { showLegalRepresentation(item) }) {
            Text(stringResource(R.string.sidebar_legal_representation))
        }
    }
}

/** Another user's profile: [name]; a click goes to [onClick], a long click to [onLongClick]. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun UserProfileItem(
    item: SideBarItem.Profile.UserProfile,
    name: String,
    onClick: (SideBarItem.Profile) -> Unit,
    onLongClick: (SideBarItem.Profile) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(onClick = { onClick(item) }, onLongClick = { onLongClick(item) })
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Avatar(initialsOf(item), null, null)
        Text(name, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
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

private fun initialsOf(item: SideBarItem.Profile): String =
    "${item.user.firstname.take(1)}${item.user.lastname.take(1)}".uppercase()
