/*
 * Draws an eye icon chosen by a boolean state: the open eye when true, the crossed-out eye when
 * false.
 */
package app.form.pager

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun StateIconContent(
    visibleState: MutableState<Boolean>
) {
    // Reading value here subscribes this composable to the state, so the icon swaps on every
    // toggle.
    if (visibleState.value) {
        Icon(
            imageVector = Icons.Filled.Visibility,
            contentDescription = null
        )
    } else {
        Icon(
            imageVector = Icons.Filled.VisibilityOff,
            contentDescription = null
        )
    }
}
