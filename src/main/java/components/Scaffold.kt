package components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The app's screen frame: a material3 Scaffold with [snackbarHost] at its foot, whose inner padding
 * is the receiver of [content] (app.chat.pelbevan.showSummary hands it to its form host).
 */
@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    snackbarHost: @Composable () -> Unit = {},
    content: @Composable PaddingValues.() -> Unit,
) {
    androidx.compose.material3.Scaffold(
        modifier = modifier,
        snackbarHost = snackbarHost,
    ) { padding ->
        padding.content()
    }
}
