package app.ui.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import fr.syvator.app.domain.entities.UserAvailability

/**
 * A round avatar: the image at [avatarUrl] when there is one, otherwise the [initials] on the
 * primary container colour. The status, when given, is not drawn over the avatar.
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
            .size(size.size)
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
}
