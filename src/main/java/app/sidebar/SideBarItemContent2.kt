package app.sidebar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/** A row of the conversation sheet: its [text] over the row's width, [assetRight] after it. */
@Composable
internal fun RowScope.SideBarItemContent2(assetRight: ImageVector, text: String) {
    Text(text, Modifier.weight(1f))
    Icon(assetRight, null)
}
