/*
 * Provides one composable lambda that draws the share-to title of the video conferencing share
 * sheet, padded 16 dp on every side and styled with titleMedium.
 */
package app.forms

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import fr.syvator.app.R

/** Composable lambdas for the video conferencing share bottom sheet. */
object ShareSheetComposables {
    val ShareSheetContent: @Composable () -> Unit = {
        Text(
            stringResource(R.string.video_conferencing_share_bottom_sheet_share_to),
            Modifier.padding(16.dp),
            style = MaterialTheme.typography.titleMedium,
        )
    }
}
