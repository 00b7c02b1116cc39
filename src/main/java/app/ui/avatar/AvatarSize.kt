package app.ui.avatar

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sizes an avatar is drawn at; cornerRadius is half the size, so the avatar is round.
 */
enum class AvatarSize(val size: Dp, val cornerRadius: Dp) {
    SMALL(24.dp, 12.dp),
    FIELD(40.dp, 20.dp),
    LARGE(80.dp, 40.dp),
}
