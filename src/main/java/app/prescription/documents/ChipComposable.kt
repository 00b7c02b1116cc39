package app.prescription.documents

import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable

/**
 * A selectable chip (DocumentItemContent): shown [selected] or not, [label] its text, [icon] before it when
 * given, [onClick] on a tap.
 */
@Composable
fun ChipComposable(
    selected: Boolean,
    onClick: () -> Unit,
    label: @Composable () -> Unit,
    icon: (@Composable () -> Unit)?,
) {
    FilterChip(selected = selected, onClick = onClick, label = label, leadingIcon = icon)
}
