/*
 * Draws the current form full screen inside the scaffold's padding, moving up with the on-screen
 * keyboard through imePadding.
 */
package fr.syvator.app.ui.videoconferencing.creation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.compose.FormScreen
import io.github.brarotro.kotoseform.compose.LocalForm

@Composable
fun ScaffoldContent(scaffoldPadding: PaddingValues, formState: MutableState<Form>) {
    // FormScreen takes its form from the LocalForm composition local, so whatever formState holds
    // at composition is the form shown.
    CompositionLocalProvider(LocalForm provides formState.value) {
        FormScreen(
            Modifier.fillMaxSize().imePadding(),
            contentPadding = scaffoldPadding,
        )
    }
}
