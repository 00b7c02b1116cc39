/*
 * Draws a badge entry's icon from a drawable resource, and draws nothing when the entry has no
 * icon.
 */
package app.sidebar

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

/**
 * Badge content
 */
@Composable
private fun BadgeContent(badgeState: SideBarItem.Entry) {
    // With a null contentDescription, accessibility services treat the icon as decorative.
    badgeState.icon?.let { iconRes ->
        Icon(painter = painterResource(iconRes), contentDescription = null)
    }
}
