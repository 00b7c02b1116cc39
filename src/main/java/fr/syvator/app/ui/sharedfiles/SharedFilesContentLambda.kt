/*
 * Composable body for the creation form: it wraps SharedFilesCreationFormFragmentBase in a
 * Material Surface, which supplies background and content colours, and passes the fragment, its
 * ComposeView and both Boolean states through unchanged.
 */
package fr.syvator.app.ui.sharedfiles

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView

@Composable
internal fun SharedFilesContentLambda(
    fragment: SharedFilesCreationFormFragment,
    composeView: ComposeView,
    firstState: MutableState<Boolean>,
    secondState: MutableState<Boolean>,
) {
    Surface {
        SharedFilesCreationFormFragmentBase(
            fragment = fragment,
            composeView = composeView,
            firstState = firstState,
            secondState = secondState,
        )
    }
}
