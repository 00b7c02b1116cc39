package app.snooze2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import v0.n_2
import z0.g3_2

/** Holds the remove-button content for the snooze row. */
object RemoveButtonHolder {
    /** Returns the remove button content composable. */
    val removeButton: @Composable () -> Unit =
        @Composable {
            // Reading the tint inside the composable makes it follow whichever g3_2.a_5 value is
            // provided.
            Icon(
                n_2.a(),
                contentDescription = "Remove",
                tint = g3_2.a_5.current.w
            )
        }
}
