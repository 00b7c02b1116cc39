/*
 * Provides the content of a "see more" row: a full-width line with a localized label and a
 * trailing right-arrow icon. The same content is also wrapped in a lambda so it can be passed as
 * composable content.
 */
package app.chat

import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R

object SeeMoreComposables {
    // compose "Voir plus" après une chaîne longue
    val seeMoreLambda: @Composable () -> Unit = {
        SeeMoreButtonContent()
    }

    @Composable
    fun SeeMoreButtonContent() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .height(32.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the label the remaining width and pushes the icon to the row's end.
            Text(
                text = stringResource(id = R.string.chat_long_message_see_more_label),
                modifier = Modifier.weight(1f)
            )
            // A null contentDescription leaves the icon out of accessibility announcements, and
            // the label carries the meaning.
            Icon(
                imageVector = androidx.compose.material.icons.Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null
            )
        }
    }
}
