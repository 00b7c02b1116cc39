package fr.syvator.app.ui.sharedfiles

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * What SharedFilesFragment shows: its view model holds no content of its own and only forwards the
 * shared files to the creation form or to a shared-files entry's details, so the screen shows
 * progress until that navigation happens.
 */
@Composable
internal fun SharedFilesForwardContent(fragment: SharedFilesFragment) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
