package fr.syvator.app.ui.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import image.decode.p2_2
import io.github.brarotro.kotoseform.compose.FormScreen

@Composable
fun FormContentLambda(formState: PaddingValues) {
    // The form draws no submit button of its own and is inset by the given padding.
    FormScreen(p2_2.r(Modifier), formState = formState, showSubmitButton = false)
}
