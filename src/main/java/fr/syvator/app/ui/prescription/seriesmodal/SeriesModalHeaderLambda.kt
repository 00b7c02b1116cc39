/*
 * Builds the modal's header row, with the title string resolved through the ComposeView's context
 * and an icon button that dismisses the sheet.
 */
package fr.syvator.app.ui.prescription.seriesmodal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import app.prescription3.PrescriptionComposables
import fr.syvator.app.R

/**
 * Header of series selection modal.
 */
@Composable
fun SeriesModalHeaderLambda(
    composeView: ComposeView,
    sheet: RxSeriesModalBottomSheet
) {
    val context = composeView.context
    val title = context.getString(R.string.prescription_series_modal_title)
    // A bound reference to the sheet's dismiss serves as onClick, so a tap closes the sheet with
    // no extra state.
    val closeButton = sheet::dismiss
    // The surface-colored rectangular background spans the full width, so the header reads as one
    // solid bar.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface, RectangleShape),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f with fill set to true lets the title take all the width the icon button
        // leaves, which pushes the button to the row's end despite Arrangement.Start.
        Text(
            text = title,
            modifier = Modifier
                .padding(16.dp)
                .weight(1f, true)
        )
        IconButton(
            onClick = closeButton,
            content = {
                PrescriptionComposables.iconSlot()
            }
        )
    }
}
