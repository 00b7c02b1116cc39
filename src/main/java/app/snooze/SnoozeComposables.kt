/*
 * Holds the snooze screen's reusable composable slots: its title text, a close icon and a snackbar
 * tinted with the theme's error colors.
 */
package app.snooze

import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import fr.syvator.app.R
import app.chan.form.ComposeUtils.getString
import androidx.compose.material3.MaterialTheme
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.Icons

object SnoozeComposables {
    val titleContent: @Composable () -> Unit = { Text(text = getString(R.string.snooze_title)) }
    /**
     * The null content description gives the icon no accessibility label of its own.
     */
    val iconContent: @Composable () -> Unit = { Icon(imageVector = Icons.Filled.Close, contentDescription = null) }
    /**
     * Error colors fit because the snooze screen sends only error messages through this snackbar.
     */
    val snackbarContent: @Composable (SnackbarData) -> Unit = {
        Snackbar(
                snackbarData = it,
                containerColor = MaterialTheme.colorScheme.error,
                contentColor = MaterialTheme.colorScheme.onError,
        )
    }
}
