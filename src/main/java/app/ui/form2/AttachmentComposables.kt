/*
 * Draws a full-width clickable row with a primary-tinted file icon and an optional label.
 * renderAttachment feeds it from an AttachmentField, choosing the label and passing the field's
 * action through unchanged.
 */
package app.ui.form2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FileOpen
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.LocalSpacing

/**
 * The whole row is the click target, and its minimum height of 48dp keeps the tap area at least
 * that tall even with a short label.
 */
@Composable
fun ActionRow(
    text: String?,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .clickable(onClick = onClick)
            .padding(
                horizontal = LocalSpacing.current.small,
                vertical = LocalSpacing.current.small,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The box is at least 24dp wide, so the 16dp icon sits centered in a fixed slot and labels
        // line up across rows.
        Box(
            Modifier.widthIn(min = 24.dp),
        ) {
            Icon(
                imageVector = Icons.Outlined.FileOpen,
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.Center),
                tint = MaterialTheme.colorScheme.primary
            )
        }

        Spacer(
            Modifier.width(LocalSpacing.current.small),
        )

        // With a null label only the icon and spacer are drawn, and the row stays clickable.
        if (text != null) {
            // weight(1f) gives the label all the width left after the icon slot and spacer.
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}

@Composable
fun renderAttachment(field: AttachmentField) {
    val value by remember { field.valueState }
    // A non-null title wins; otherwise the current value's filename is used; if both are null
    // there is no label. Reading value through the delegate makes this recompose when valueState
    // changes.
    ActionRow(
        text = field.title ?: value?.filename,
        onClick = field.onAction
    )
}
