/*
 * Draws an icon button showing a filled star when the count is positive and an outline star
 * otherwise. A tap forwards to the given onClick.
 */
package app.team.directory

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import fr.syvator.app.R

class TabBadgeContent(
    private val onClick: () -> Unit,
    private val count: Int,
    ) {
    /**
     * As a BoxScope extension, this can only be invoked inside a Box-like receiver such as a badge
     * or overlay slot.
     */
    @Composable
    operator fun BoxScope.invoke() {
        androidx.compose.material3.IconButton(
            onClick = onClick,
            content = {
                (if (count > 0) {
                    // Any count of 1 or more picks the filled star, and 0 or a negative count
                    // picks the outline.
                    painterResource(R.drawable.pl_icon_star_filled)
                } else painterResource(R.drawable.pl_icon_star))
                    .let { icon ->
                        Icon(
                            painter = icon,
                            contentDescription = null
                        )
                    }
            }
        )
    }
}
