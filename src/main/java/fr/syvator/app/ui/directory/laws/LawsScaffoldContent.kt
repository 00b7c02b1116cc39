/*
 * Lays out an AppScaffold in a Column. The snackbar event goes to SnackbarHostContent as the
 * snackbar host, and the scaffold's inner padding goes to PaddedFormContent for the body.
 */
package fr.syvator.app.ui.directory.laws

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import fr.syvator.app.search.AppScaffold
import app.ui2.PlSnackbarEvent

internal class LawsScaffoldContent(
    private val state: PlSnackbarEvent?,
    private val laws: AddLaws,
) {
    @Composable
    operator fun invoke() {
        Column {
            AppScaffold(
                snackbarHost = {
                    SnackbarHostContent(state, laws).invoke()
                },
            ) { padding ->
                PaddedFormContent(laws).invoke(padding)
            }
        }
    }
}
