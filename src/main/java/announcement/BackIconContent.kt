package announcement

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

// The chevron icon is built once by the icons library and shared by every call: a left chevron
// in a 24 by 24 viewport.
val BackIconContent: @Composable () -> Unit = {
    Icon(Icons.Filled.ChevronLeft, null)
}
