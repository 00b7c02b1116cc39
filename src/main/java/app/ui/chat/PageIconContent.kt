/*
 * Draws a page's 24 dp navigation icon, picking the drawable per page. The icon has no content
 * description, so the label identifies the page.
 */
package app.ui.chat

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import fr.syvator.app.ui.chat.details.ChatDetailsPage

@Composable
fun PageIconContent(page: ChatDetailsPage) {
    // This when is used as a value without an else branch, so it must cover every page.
    @DrawableRes
    val drawable = when (page) {
        ChatDetailsPage.MEMBERS -> R.drawable.pl_icon_group
        ChatDetailsPage.INFORMATIONS -> R.drawable.pl_icon_info
    }
    Icon(
        painter = painterResource(drawable),
        contentDescription = null,
        modifier = Modifier.size(24.dp)
    )
}
