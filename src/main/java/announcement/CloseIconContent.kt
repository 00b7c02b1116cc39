package announcement

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

// Draws the close icon.
val CloseIconContent: @Composable () -> Unit = {
    Icon(Icons.Filled.Close, null)
}
