package app.ui.avatar

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The avatar sizes the app draws, with the corner radius that makes each a circle and its initials' size. */
enum class AvatarSize(val size: Dp, val textSize: TextUnit) {
    SMALL(24.dp, 10.sp),
    MEDIUM(40.dp, 14.sp),
    FIELD(48.dp, 16.sp),
    LARGE(96.dp, 32.sp);

    val cornerRadius: Dp get() = size / 2
}
