package app.ui.form2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Icons of the expandable entity rows.
 */
object ExpandIcons {
    /** The trailing chevron that opens the row's entity. */
    val chevron: ImageVector get() = Icons.AutoMirrored.Filled.KeyboardArrowRight
}
