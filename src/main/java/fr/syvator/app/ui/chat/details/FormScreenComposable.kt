package fr.syvator.app.ui.chat.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import image.decode.p2_2
import io.github.brarotro.kotoseform.compose.FormScreen

class FormScreenComposable(private val formState: PaddingValues) {
    @Composable
    operator fun invoke() {
        // Renders the form from the state given at construction.
        FormScreen(modifier = p2_2.r(Modifier), formState = formState)
    }
}
