package announcement

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

// Draws the menu icon.
val MenuIconContent: @Composable () -> Unit = {
    Icon(Icons.Filled.ChevronRight, null)
}
