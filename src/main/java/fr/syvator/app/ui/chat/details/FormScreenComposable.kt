package fr.syvator.app.ui.chat.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import image.decode.p1_2
import image.decode.p2_2
import io.github.brarotro.kotoseform.compose.FormScreen

class FormScreenComposable(private val formState: p1_2) {
    @Composable
    operator fun invoke() {
        // Renders the form from the state given at construction.
        FormScreen(modifier = p2_2.r(Modifier), formState = formState)
    }
}
