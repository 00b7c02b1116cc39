/*
 * Renders a report item as a wrapping row of chips: a label chip whose click does nothing and,
 * only when the item's data has an image, a selected image chip that passes that attachment to the
 * caller's callback. Both chips are disabled together by the item's disabled flag.
 */
package fr.syvator.app.ui.chat.module.minedex

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.syvator.app.domain.entities.BaseAttachment

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun DoctorFieldContent(
    state: MineDexUiState.MineDexReportItem,
    onAttachmentClick: (BaseAttachment) -> Unit
) {
    FlowRow(modifier = Modifier) {
        // A remembered no-op, so the chip gets the same lambda instance on every recomposition.
        val onDoctorClick: () -> Unit = remember { {} }
        AssistChip(
            onClick = onDoctorClick,
            label = { Text(state.label) },
            enabled = !state.disabled,
            elevation = AssistChipDefaults.assistChipElevation(elevation = 0.dp)
        )
        val image = state.data.image

        if (image != null) {
            // Keyed on both the callback and the image, so a new click lambda is built only when
            // either changes.
            val onImageClick = remember(onAttachmentClick, image) {
                { onAttachmentClick(image) }
            }
            FilterChip(
                selected = true,
                onClick = onImageClick,
                label = { Text(text = "Image") },
                enabled = !state.disabled,
                leadingIcon = { Icon(Icons.Default.Check, contentDescription = null) }
            )
        }
    }
}
