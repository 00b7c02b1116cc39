/*
 * Renders navigation-bar labels: pages get their menu string resource, and anything else is shown
 * as text.
 */
package app.ui.chat

import androidx.annotation.StringRes
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import fr.syvator.app.R
import fr.syvator.app.ui.chat.details.ChatDetailsPage

// Shows a page's menu label, or else the given text on a single line.
@Composable
fun PageLabelContent(arg: Any) {
    // Callers must pass a ChatDetailsPage or a String, because any other type fails the cast in
    // the else branch.
    when (arg) {
        is ChatDetailsPage -> {
            @StringRes
            val resource = when (arg) {
                ChatDetailsPage.MEMBERS -> R.string.menu_item_members
                ChatDetailsPage.INFORMATIONS -> R.string.menu_item_informations
            }
            // Page labels keep the default Text style, unlike the bold, ellipsized style used for
            // strings.
            Text(text = stringResource(resource))
        }
        else -> Text(
            text = arg as String,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
