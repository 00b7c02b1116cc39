package app.ui.form

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues
import io.github.brarotro.kotoseform.compose.FormScreen

/**
 * Renders the given form state through the library's FormScreen composable.
 */
class FormScreenContent(private val formState: PaddingValues) {

    @Composable
    fun Content() {
        FormScreen(formState = formState)
    }
}
