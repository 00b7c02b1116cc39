/*
 * Renders one of three composables chosen by kind, casting first and second to the types that
 * branch expects. Kind 0 shows a snackbar host for an event and reports consumption to the
 * document tab view model. Kind 1 shows an icon button only when the text state is not blank. Any
 * other kind renders ProfileApp.
 */
package app.prescription.documents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.prescription.home.ActionRunnable
import app.search.UriLauncher
import query.QueryViewModel as SearchQueryViewModel
import app.ui.compose.RegisterComposables
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost
import k0.ProfileApp
import androidx.compose.material3.IconButton

internal class SelectDocsComposables2(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) {
    @Composable
    operator fun invoke() {
        // The casts are not checked against kind, so arguments of the wrong type throw
        // ClassCastException during composition.
        when (kind) {
            0 -> PlSnackbarEventHost(event = first as PlSnackbarEvent?, onPlSnackbarEventConsumed = (second as RxSelDocsDocumentTabViewModel)::onPlSnackbarEventConsumed)
            // isBlank treats whitespace-only text as empty, so a value of "  " hides the button.
            1 -> if (!(second as MutableState<String>).value.isBlank()) {
                // The click lambda is remembered per first and is rebuilt only when first changes.
                IconButton(
                    onClick = remember(first) { ActionRunnable(1, first as SearchQueryViewModel, second) as () -> Unit },
                    content = RegisterComposables.numberFieldTrailingIconLambda,
                )
            }
            else -> ProfileApp(first as UriLauncher, second as @Composable () -> Unit)
        }
    }
}
