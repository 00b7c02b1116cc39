/*
 * Renders a clickable, full-width tile for one user. It shows an avatar built from the user's
 * initials and avatar URL, followed by the user's label.
 */
package app.form.pager

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.syvator.app.domain.entities.IAggregatedLightUser
import app.ui.avatar.Avatar
import theme.Tile

@Composable
fun UserTile(
    user: IAggregatedLightUser,
    onClick: () -> Unit,
) {
    Tile(
        Modifier
            .padding(
                horizontal = LocalExtraColors.current.defaultPadding,
                vertical = LocalExtraColors.current.smallPadding
            )
            .fillMaxWidth(),
        onClick,
    ) {
        // The third argument is passed as null for every tile.
        Avatar(
            user.initials,
            user.avatarUrl,
            null
        )
        // weight(1f) lets the label take the space left after the avatar, so long labels are kept
        // inside the tile width.
        Text(
            user.label,
            Modifier.weight(1f)
        )
    }
}
