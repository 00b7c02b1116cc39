/*
 * Draws one of two contents chosen by kind. Kind 0 treats value as a click handler and draws a
 * close icon button. Any other kind treats value as a multiple selection field and draws it with
 * the compose field of the same name.
 */
package app.ui.sharedfiles

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.compose.fields.selectable.MultipleSelectionField as MultipleSelectionFieldItem
import io.github.brarotro.kotoseform.fields.selectable.MultipleSelectionField

class SwitchableFieldContent(
    private val kind: Int,
    private val value: Any
) : @Composable () -> Unit {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        // A value of the wrong type for its kind fails the cast and throws ClassCastException when
        // this content is drawn.
        when (kind) {
            0 -> IconButton(onClick = value as () -> Unit) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
            else -> MultipleSelectionFieldItem(value as MultipleSelectionField<*>)
        }
    }
}
