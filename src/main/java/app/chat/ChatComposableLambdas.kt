/*
 * Holds fixed composable lambdas for the chat list and cards. Each one is built once as an object
 * property, so callers pass the same instance on every recomposition. The empty-state lambda
 * stacks a large icon, a gap and a headline vertically. Two spacer lambdas each emit a zero-height
 * list spacer, and the last one renders a single-line label for the scroll-to-last-read card.
 */
package app.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import components.ListSpacer
import fr.syvator.app.R
import strings.localizedStringResource

object ChatComposableLambdas {
    // Empty state content — shown when no messages
    val emptyStateLambda: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The icon is decorative: contentDescription is null, so accessibility services read
            // only the label below it.
            Icon(
                painter = painterResource(R.drawable.pl_icon_bubbles),
                contentDescription = null,
                modifier = Modifier.size(72.dp),
                tint = MaterialTheme.colorScheme.onSurface,
            )
            // A 16 dp gap separates the 72 dp icon from the label.
            Spacer(modifier = Modifier.height(16.dp))
            // Uses the same onSurface color as the icon tint, so icon and text change together
            // with the theme.
            Text(
                text = localizedStringResource(R.string.chat_no_messages_label),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.headlineMedium,
            )
        }
    }

    // Zero-height spacer item
    val zeroSpacerLambda: @Composable LazyItemScope.() -> Unit = {
        ListSpacer(0.dp)
    }

    // Another zero-height spacer variant
    val zeroSpacerAltLambda: @Composable LazyItemScope.() -> Unit = {
        ListSpacer(0.dp)
    }

    // Content of the "scroll to last read message" card
    val scrollToReadLambda: @Composable ColumnScope.() -> Unit = {
        val text = localizedStringResource(R.string.chat_scroll_to_last_read_message)
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            maxLines = 1,
            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold),
        )
    }
}
