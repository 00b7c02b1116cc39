package app.ui.form

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues
import io.github.brarotro.kotoseform.compose.FormScreen

/**
 * Renders the form of LocalForm through the library's FormScreen composable, with formState as
 * its content padding.
 */
class FormScreenContent(private val formState: PaddingValues) {

    @Composable
    fun Content() {
        FormScreen(contentPadding = formState)
    }
}
