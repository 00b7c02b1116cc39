/*
 * Renders a bold, centered label naming a chat color. The label comes from string resources,
 * chosen by the color's position in ChatColor, and is tinted with the packed color value the
 * caller supplies.
 */
package app.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import fr.syvator.app.R

class ChatStyleButtonContent(

     val color: ChatColor,
     val textColor: Long
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
            // The mapping follows ChatColor's declaration order, so reordering or inserting
            // constants changes which label appears. An ordinal above 7 throws
            // NoWhenBranchMatchedException.
            val labelRes = when (this@ChatStyleButtonContent.color.ordinal) {
                0 -> R.string.color_black
                1 -> R.string.color_green
                2 -> R.string.color_blue
                3 -> R.string.color_purple
                4 -> R.string.color_yellow
                5 -> R.string.color_orange
                6 -> R.string.color_red
                7 -> R.string.color_gray
                else -> throw NoWhenBranchMatchedException()
            }
            // textColor holds the packed value of a Compose Color.
            Text(
                text = stringResource(labelRes),
                color = Color(textColor.toULong()),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
    }


}
