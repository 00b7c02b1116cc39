/*
 * Draws the floating add button, which opens the shared-files form with no preselected files; the
 * icon has no content description.
 */
package fr.syvator.app.ui.sharedfiles

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun SharedFilesTopBarContent(fragment: SharedFilesFragment) {
    FloatingActionButton(onClick = fragment.showSharedFilesFormReference()) {
        Icon(Icons.Default.Add, contentDescription = null)
    }
}
