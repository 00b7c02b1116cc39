/*
 * Shows one of three states inside a single box, chosen in a fixed order. Loading wins over an
 * error, and an error wins over the content. A set error stays hidden while isLoading is true, and
 * the content shows only when neither applies.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A centred progress indicator while [isLoading]; else, when [error] is set, the error text, which
 * calls [onErrorClick] when tapped (a retry); else [sectionContent].
 */
@Composable
fun LoadableContent(
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    error: String? = null,
    onErrorClick: () -> Unit = {},
    sectionContent: @Composable () -> Unit,
) {
    Box(modifier = modifier) {
        when {
            // Only the spinner is drawn while loading; the error text and the content are not
            // composed at all.
            isLoading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            // The error text is its own retry target. Padding is applied after clickable, so the
            // tappable area includes the 16dp padding around the text.
            error != null -> Text(
                text = error,
                color = MaterialTheme.colorScheme.error,
                modifier = Modifier
                    .align(Alignment.Center)
                    .clickable(onClick = onErrorClick)
                    .padding(16.dp),
            )
            else -> Box(modifier = Modifier.fillMaxSize()) { sectionContent() }
        }
    }
}
