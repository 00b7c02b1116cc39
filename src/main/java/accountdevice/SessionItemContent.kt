/*
 * Builds the always-visible header of one session row: a full-width clickable row with the
 * upper-cased name, a dimmed current-device label when applicable, and a down-arrow icon turned by
 * the given rotation. A click anywhere on the row sends OnItemClicked with the session id.
 */
package accountdevice

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.SessionFormatted
import app.chan.form.ComposeUtils

/**
 * Rotation arrives as State and is read only inside the lambda; clickable comes before padding, so
 * the 8dp padding is part of the touch area.
 */
fun SessionItemContent(
    session: SessionFormatted,
    rotation: State<Float>,
    onItemClick: (DevicesAction) -> Unit,
): @Composable (() -> Unit) = {
    val onItemActionClick = {
        onItemClick(DevicesAction.OnItemClicked(session.id))
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onItemActionClick)
            .padding(8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text all width left after the 24dp icon, keeping the icon at the
        // end even with long names.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            // uppercase() here does not depend on the device locale.
            Text(text = session.name.uppercase())
            if (session.isCurrent)
                // Current device label drawn with a dimmed content color
                CompositionLocalProvider(
                    LocalContentColor provides LocalContentColor.current.copy(alpha = 0.7f)
                ) {
                    Text(text = ComposeUtils.t(R.string.account_device_current_device))
                }
        }
        // A null description marks the icon as decorative for accessibility; rotation is in
        // degrees, so 180f points the arrow up.
        Icon(
            imageVector = Icons.Default.KeyboardArrowDown,
            contentDescription = null,
            modifier = Modifier
                .rotate(rotation.value)
                .size(24.dp),
        )
    }
}
