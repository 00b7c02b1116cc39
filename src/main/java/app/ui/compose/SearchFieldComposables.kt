package app.ui.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

object SearchFieldComposables {

    /**
     * Every snackbar shown here uses the theme's error colours, so all messages look like errors.
     */
    val searchFieldLambda: @Composable (SnackbarData) -> Unit = {
        Snackbar(
            it,
            containerColor = MaterialTheme.colorScheme.error,
            contentColor = MaterialTheme.colorScheme.onError
        )
    }
}
