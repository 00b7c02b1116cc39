package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex

/** Collapsing header content: the header is drawn on a surface above the body. */
fun collapsingHeaderContent(
    headerContent: @Composable () -> Unit,
    bodyContent: @Composable () -> Unit,
): @Composable CollapsingHeaderScope.() -> Unit = {
    Box(Modifier.background(MaterialTheme.colorScheme.surface).zIndex(1f)) {
        // The opaque surface with zIndex 1 draws the header over the body, so body content never
        // shows through it.
        headerContent()
    }
    Box(Modifier.zIndex(0f).collapsingContent()) {
        bodyContent()
    }
}
