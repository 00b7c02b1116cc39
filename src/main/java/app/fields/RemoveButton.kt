/*
 * Lays out caller content beside a close icon button in one row; the checked flag both enables the
 * button and picks its tint, and onRemove runs on click.
 */
package app.fields

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close

@Composable
fun RemoveButton(
    checked: Boolean,
    onRemove: () -> Unit,
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    // When checked the icon uses the error colour; otherwise it uses onSurface at half alpha.
    val disabledColor =
        if (checked) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface.copy(
            alpha = 0.5f
        )
    Row(
        modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A weight of 1 gives the content all the width left over after the spacer and the button.
        Box(
            modifier = Modifier
                .weight(1f)
        ) {
            content()
        }

        Spacer(modifier = Modifier.width(8.dp))

        IconButton(
            enabled = checked,
            onClick = onRemove
        ) {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
                tint = disabledColor
            )
        }
    }
}
