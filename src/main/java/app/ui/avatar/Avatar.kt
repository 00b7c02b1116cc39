@file:JvmName("AvatarKt")

package app.ui.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import fr.syvator.app.domain.entities.UserAvailability

/**
 * A user's round picture at [size], or their [initials] while there is no [avatarUrl]; with a
 * [status], its availability dot sits at the bottom end, [spacing] inside the edge.
 */
@Composable
fun Avatar(
    initials: String,
    avatarUrl: String?,
    status: UserAvailability.Status?,
    modifier: Modifier = Modifier,
    spacing: Dp = 0.dp,
    size: AvatarSize = AvatarSize.MEDIUM,
) {
    Box(modifier.size(size.size)) {
        if (avatarUrl.isNullOrBlank()) {
            InitialsAvatar(initials, Modifier, size)
        } else {
            AsyncImage(
                model = avatarUrl,
                contentDescription = initials,
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(size.size).clip(CircleShape),
            )
        }
        if (status != null) {
            StatusDot(status, spacing, Modifier.align(Alignment.BottomEnd))
        }
    }
}

/** The [initials] centred on a round surface-variant background at [size]. */
@Composable
fun InitialsAvatar(
    initials: String,
    modifier: Modifier,
    size: AvatarSize,
    shape: Shape = CircleShape,
) {
    Box(
        modifier
            .size(size.size)
            .clip(shape)
            .background(MaterialTheme.colorScheme.secondaryContainer),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            initials,
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            fontSize = size.textSize,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
        )
    }
}

/** A small dot in the colour of [status], ringed with the surface colour, moved [spacing] inwards. */
@Composable
fun StatusDot(
    status: UserAvailability.Status,
    spacing: Dp,
    modifier: Modifier,
) {
    Box(
        modifier
            .offset(-spacing, -spacing)
            .size(10.dp)
            .border(1.5.dp, MaterialTheme.colorScheme.surface, CircleShape)
            .clip(CircleShape)
            .background(status.getColor()),
    )
}
