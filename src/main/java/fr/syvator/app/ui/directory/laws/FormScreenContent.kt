/*
 * Draws FormScreen filling all available space, kept above the on-screen keyboard by imePadding,
 * with the scaffold's padding passed as its content padding.
 */
package fr.syvator.app.ui.directory.laws

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.imePadding
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.compose.FormScreen

internal class FormScreenContent(private val padding: PaddingValues) {
    @Composable
    operator fun invoke() {
        FormScreen(
            modifier = Modifier.fillMaxSize().imePadding(),
            contentPadding = padding,
        )
    }
}
