package app.snooze2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.Icons

/** Holds the remove-button content for the snooze row. */
object RemoveButtonHolder {
    /** Returns the remove button content composable. */
    val removeButton: @Composable () -> Unit =
        @Composable {
            // Reading the tint inside the composable makes it follow whichever MaterialTheme.colorScheme value is
            // provided.
            Icon(
                Icons.Filled.Close,
                contentDescription = "Remove",
                tint = MaterialTheme.colorScheme.error
            )
        }
}
