/*
 * Fills all available space and centers a fixed French message saying the feature is not
 * implemented.
 */
package app.form.pager

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun NotImplementedScreen() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The text is a literal, not a string resource, so it does not follow the device locale.
        Text(
            text = "Cette fonctionnalité n'est pas implémentée"
        )
    }
}
