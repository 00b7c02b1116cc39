/*
 * Draws one report row as two layers in a full-width box, with a translucent error-colored delete
 * layer underneath and the report card on top. Tapping the card flips the shared expanded flag,
 * which the caller turns into the animated offset read here, so the card slides aside to expose
 * the delete icon. The card shows the label, the doctor line, the attachments and, only when
 * present, the patient and technician comments. A disabled item ignores taps on both layers.
 */
package fr.syvator.app.ui.chat.module.minedex

import fr.syvator.app.ui.chat.module.minedex.MineDexUiState.MineDexReportItem
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import fr.syvator.app.R
import fr.syvator.app.domain.entities.BaseAttachment
import androidx.compose.material3.CardColors

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun MineDexReportItemContent(
    item: MineDexReportItem,
    onEdit: (MineDexAction) -> Unit,
    doctorState: State<Dp>,
    style: CardColors,
    expanded: MutableState<Boolean>,
    onAttachmentClick: (BaseAttachment) -> Unit,
) {
    // The delete layer uses matchParentSize, so this box takes its size from the card column alone
    // and the delete layer just fills it.
    Box(modifier = Modifier.fillMaxWidth()) {
        // Delete action, revealed behind the content when it slides aside
        Box(
            modifier =
                Modifier
                    .matchParentSize()
                    .zIndex(0f)
                    .background(MaterialTheme.colorScheme.error.copy(alpha = 0.38f), RectangleShape)
                    .clickable(enabled = !item.disabled) {
                        // The card drawn above takes taps wherever it covers this layer, so this
                        // fires from the strip left bare once the card slides aside.
                        onEdit(MineDexAction.DeleteReport(item.data.slug))
                    },
        ) {
            // Pinned to the end edge, the side the card uncovers when it moves left.
            Icon(
                imageVector = Icons.Filled.DeleteOutline,
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterEnd).padding(16.dp),
            )
        }

        // Offset comes before clip, background and clickable, so the shape, fill and tap area all
        // move with the card; the lambda form reads the animated Dp during placement, turning
        // (-54).dp into a negative pixel x.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .zIndex(1f)
                    .offset { IntOffset(doctorState.value.roundToPx(), 0) }
                    .clip(CardDefaults.outlinedShape)
                    .background(style.containerColor, CardDefaults.outlinedShape)
                    .clickable(enabled = !item.disabled) {
                        // Only the flag flips here; the slide itself comes from the offset
                        // animated by the caller.
                        expanded.value = !expanded.value
                    }
                    .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text(
                text = item.label,
                style = MaterialTheme.typography.titleMedium,
            )

            Text(
                text =
                    stringResource(
                        R.string.pain_care_report_item_doctor_label,
                        item.doctor,
                    ),
            )

            // Attachments wrap onto further lines when they overflow the card width, spaced 8 dp
            // apart.
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                MineDexReportAttachments(item = item, onAttachmentClick = onAttachmentClick)
            }

            // Copied to a local so the null check lets it be passed as non-null; when null the
            // whole line is skipped rather than shown with an empty value.
            val patientComment = item.data.patientComment
            if (patientComment != null) {
                Text(
                    text =
                        stringResource(
                            R.string.pain_care_report_item_patient_comment,
                            patientComment,
                        ),
                    style = MaterialTheme.typography.labelLarge,
                )
            }

            val technicianComment = item.data.technicianComment
            if (technicianComment != null) {
                Text(
                    text =
                        stringResource(
                            R.string.pain_care_report_item_technician_comment,
                            technicianComment,
                        ),
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        }
    }
}
