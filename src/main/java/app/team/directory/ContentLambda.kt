/*
 * Styles snackbars: snackbarHostContent builds a SnackbarHost for the given state, and every
 * snackbar it shows goes through RegisterLambdas.snackbarLambda to ContentLambda.
 */
package app.team.directory

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

/** The organization form's error snackbar: the error colours of the theme's scheme. */
object ContentLambda {
    @Composable
    operator fun invoke(data: SnackbarData) {
        // The message and any action label come from data; only the container and content colours
        // are overridden.
        Snackbar(
            data,
            containerColor = MaterialTheme.colorScheme.error,
            contentColor = MaterialTheme.colorScheme.onError,
        )
    }
}

fun snackbarHostContent(hostState: SnackbarHostState): @Composable () -> Unit = {
    SnackbarHost(hostState, snackbar = RegisterLambdas.snackbarLambda)
}
