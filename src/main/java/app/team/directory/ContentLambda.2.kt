package app.team.directory

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

/**
 * Every snackbar shown through hostState is drawn by the shared contentLambda.
 */
fun snackbarHostContent(hostState: SnackbarHostState): @Composable () -> Unit = {
    SnackbarHost(hostState, snackbar = ComposableSingletons.contentLambda)
}
