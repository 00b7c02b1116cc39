/*
 * Builds a composable that draws the entry's icon resource as a decorative icon, or draws nothing
 * when the icon is null.
 */
package app.sidebar

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

internal fun IconLambda(content: SideBarItem.Entry): @Composable () -> Unit = {
    content.icon?.let { asset ->
        Icon(
            painterResource(asset),
            contentDescription = null
        )
    }
}
