/*
 * Lays out the form screen and a snackbar host inside one full-size box. FormScreen here receives
 * only layout arguments: modifier, padding and alignment.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.compose.FormScreen

@Composable
fun FormContent(
    contentPadding: PaddingValues,
    snackbarHostState: SnackbarHostState,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // imePadding shrinks the form above the soft keyboard so focused fields stay reachable.
        FormScreen(
            modifier = Modifier.fillMaxSize().imePadding(),
            contentPadding = contentPadding,
            horizontalAlignment = Alignment.CenterHorizontally,
        )

        // Declared after the form, so it is drawn on top of it; navigationBarsPadding keeps
        // snackbars clear of the system navigation bar.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter).navigationBarsPadding(),
            snackbar = { Snackbar(it) },
        )
    }
}
