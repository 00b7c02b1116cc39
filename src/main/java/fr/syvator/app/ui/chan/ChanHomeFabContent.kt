/*
 * Shows an add button, only while UiState.canCreateChan is true, that calls the fragment's
 * startUse when clicked.
 */
package fr.syvator.app.ui.chan

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.chan.form.UiState

@Composable
internal fun ChanHomeFabContent(
    state: UiState,
    fragment: ChanHomeFragment,
) {
    if (state.canCreateChan) {
        // Keyed on the fragment so recompositions reuse one click lambda instead of building a new
        // one each time.
        val viewId = remember(fragment) { {
            fragment.startUse()
        }}
        FloatingActionButton(
            onClick = viewId,
        ) {
            Icon(Icons.Filled.Add, contentDescription = null)
        }
    }
}
