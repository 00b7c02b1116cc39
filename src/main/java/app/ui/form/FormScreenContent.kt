package app.ui.form

import androidx.compose.runtime.Composable
import image.decode.p1_2
import io.github.brarotro.kotoseform.compose.FormScreen

/**
 * Renders the given form state through the library's FormScreen composable.
 */
class FormScreenContent(private val formState: p1_2) {

    @Composable
    fun Content() {
        FormScreen(formState = formState)
    }
}
