/*
 * Draws a floating action button with an add icon that calls onClick, or nothing when visible is
 * false.
 */
package app.ui.sharedfiles

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

class OptionalActionButton(
    private val onClick: () -> Unit,
    private val visible: Boolean
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Visibility is fixed when the instance is built, so showing or hiding the button takes a
        // new instance.
        if (visible) {
            FloatingActionButton(onClick = onClick) {
                Icon(imageVector = Icons.Default.Add, contentDescription = null)
            }
        }
    }
}
