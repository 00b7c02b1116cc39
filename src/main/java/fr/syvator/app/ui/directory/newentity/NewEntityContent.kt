/*
 * Builds the new-entity screen as a toolbar scaffold with a snackbar host fed by the given event
 * and a body showing the form held in formState.
 */
package fr.syvator.app.ui.directory.newentity

import androidx.compose.runtime.Composable
import app.search.Toolbar
import app.ui2.PlSnackbarEvent
import app.hilt.newentity.NewEntityState

@Composable
internal fun NewEntityContent(
    state: PlSnackbarEvent?,
    fragment: NewEntityFragment,
    formState: NewEntityState
) {
    Toolbar(
        snackbarHost = { SnackbarHostContent(state, fragment) },
        content = { paddingValues -> ScaffoldContent(formState, paddingValues) }
    )
}
