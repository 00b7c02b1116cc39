package app.ui.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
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

    /**
     * The search field's clear icon (app.ui.search.AnimatedVisibilityContent's button), drawn as the
     * compiled app.search.SearchBar draws its own: the default Clear icon, decorative.
     */
    val clearIconContent: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Clear, contentDescription = null)
    }
}
