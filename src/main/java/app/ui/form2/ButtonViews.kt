/*
 * Draws a full-width tappable row with a primary-coloured label and a trailing chevron, and turns
 * an attachment field into such a row. LabeledButton reads its padding from LocalExtraColors, so
 * it needs a composition that provides that local. FieldButton passes the field's title, or
 * StringResource.EMPTY when the title is null, along with the field's onClick.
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
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.text.StringResource
import app.form.pager.LocalExtraColors

@Composable
fun LabeledButton(
    label: StringResource,
    onClick: () -> Unit,
) {
    val extra = LocalExtraColors.current

    // The 48dp minimum height applies to the whole row. Because clickable comes before padding,
    // the padded edges also react to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .clickable(onClick = onClick)
            .padding(
                horizontal = extra.smallPadding,
                vertical = extra.smallPadding,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This spacer adds to the row's horizontal padding, so the label starts two smallPadding
        // widths in from the left edge.
        Spacer(modifier = Modifier.width(extra.smallPadding))
        // When the label resolves to null, no Text is emitted and nothing carries weight, so the
        // chevron sits just after the spacer instead of at the row's end.
        label.resolveComposable()?.let {
            // weight(1f) makes the label take all the width the chevron box leaves, which pushes
            // the chevron to the right.
            Text(
                text = it,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // Trailing chevron kept inside a minimum touch-width box
        Box(modifier = Modifier.widthIn(min = 48.dp)) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center),
                tint = MaterialTheme.colorScheme.primary,
            )
        }
    }
}

@Composable
fun FieldButton(field: AttachmentField2) {
    // A missing title falls back to StringResource.EMPTY.
    LabeledButton(
        label = field.title ?: StringResource.EMPTY,
        onClick = field.onClick,
    )
}
