/*
 * Wraps the fragment's own auth screen in a surface filled with the theme background colour,
 * passing the shared loading and error states straight through.
 */
package fr.syvator.app.ui.auth

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.text.StringResource

@Composable
fun AuthScaffoldContent(
    fragment: AuthFragment,
    loadingState: MutableState<Boolean>,
    errorMessage: MutableState<StringResource?>,
) = Surface(
    color = MaterialTheme.colorScheme.background,
) {
    fragment.AuthScreen(loadingState, errorMessage)
}
