package app.ui.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import fr.syvator.app.domain.entities.UserAvailability

/**
 * A round avatar: the image at [avatarUrl] when there is one, otherwise the [initials] on the
 * primary container colour; with a [status], its availability dot sits at the bottom end, [spacing]
 * dp inside the edge.
 */
@Composable
fun Avatar(
    initials: String,
    avatarUrl: String?,
    status: UserAvailability.Status?,
    modifier: Modifier = Modifier,
    spacing: Float = 0f,
    size: AvatarSize = AvatarSize.FIELD,
) {
    Box(
        modifier = modifier
            .size(size.size),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .matchParentSize()
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.primaryContainer),
            contentAlignment = Alignment.Center,
        ) {
        if (avatarUrl != null) {
            AsyncImage(
                model = avatarUrl,
                contentDescription = initials,
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(size.size),
            )
        } else {
            Text(
                text = initials,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.labelMedium,
            )
        }
        }
        if (status != null) {
            StatusDot(status, spacing, Modifier.align(Alignment.BottomEnd))
        }
    }
}

/** The [initials] centred on a round primary-container background at [size]. */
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
            .background(MaterialTheme.colorScheme.primaryContainer),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = initials,
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            style = MaterialTheme.typography.labelMedium,
            maxLines = 1,
        )
    }
}

/** A small dot in the colour of [status], ringed with the surface colour, moved [spacing] dp inwards. */
@Composable
fun StatusDot(
    status: UserAvailability.Status,
    spacing: Float,
    modifier: Modifier,
) {
    Box(
        modifier
            .offset((-spacing).dp, (-spacing).dp)
            .size(10.dp)
            .border(1.5.dp, MaterialTheme.colorScheme.surface, CircleShape)
            .clip(CircleShape)
            .background(status.getColor()),
    )
}
