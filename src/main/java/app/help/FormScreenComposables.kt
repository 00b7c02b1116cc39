/*
 * Holds one shared composable lambda that shows the form library's FormScreen. The screen fills
 * the available space, is centered horizontally and is padded to stay clear of the on-screen
 * keyboard.
 */
package app.help

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.imePadding
import io.github.brarotro.kotoseform.compose.FormScreen

internal object FormScreenComposables {
    /**
     * Stored as a property so every caller reuses this one lambda instance rather than creating a
     * new one per composition.
     */
    val formScreenLambda: @Composable () -> Unit = {
        FormScreen(
            modifier = Modifier.fillMaxSize().imePadding(),
            horizontalAlignment = Alignment.CenterHorizontally,
        )
    }
}
