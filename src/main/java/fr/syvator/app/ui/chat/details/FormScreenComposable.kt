/*
 * Draws a form screen that uses the given padding as content padding and adds IME padding so the
 * keyboard doesn't cover it.
 */
package fr.syvator.app.ui.chat.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.imePadding
import io.github.brarotro.kotoseform.compose.FormScreen

class FormScreenComposable(private val formState: PaddingValues) {
    @Composable
    operator fun invoke() {
        FormScreen(modifier = Modifier.imePadding(), contentPadding = formState)
    }
}
