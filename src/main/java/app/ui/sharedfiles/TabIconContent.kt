/*
 * Draws a 24 dp icon for a detail tab and picks the image from the tab type's ordinal. The first
 * three types use drawable resources and the fourth uses the history vector icon.
 */
package app.ui.sharedfiles

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R

internal class TabIconContent(private val tab: DetailTabItem) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val type = tab.type
        // An ordinal above 3 throws instead of showing a wrong icon.
        val painter: Painter = when (type.ordinal) {
            // Ordinal 0 pairs with the information label in TabContent, 1 with files and 2 with
            // invitations, so the icon and the label match for each tab.
            0 -> painterResource(R.drawable.pl_icon_file_text)
            1 -> painterResource(R.drawable.pl_icon_file_compressed)
            2 -> painterResource(R.drawable.pl_icon_user)
            // The history vector is built once by the icons library and cached.
            3 -> rememberVectorPainter(Icons.Filled.History)
            else -> throw NoWhenBranchMatchedException()
        }

        // The null content description means the icon carries no accessibility label of its own.
        Icon(painter, null, Modifier.size(24.dp))
    }
}
