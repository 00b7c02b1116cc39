/*
 * Builds the share bottom sheet as one column: a shared header drawn with the onSurface content
 * color, then one clickable top-bar row per share type, with dividers between rows. Tapping a row
 * hands its type back to the fragment through onSelectionChanged. When the fragment's arguments
 * mark a teleconsult, the Patient type is left out.
 */
package fr.syvator.app.ui.videoconferencing.share

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import components.AppTopBar
import fr.syvator.app.R
import fr.syvator.app.ui.videoconferencing.VideoConferencingShareType
import androidx.compose.ui.res.stringResource
import app.forms.ShareSheetComposables

@Composable
fun ShareSheetContent(fragment: VideoConferencingShareBottomSheetFragment) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onSurface) {
            ShareSheetComposables.ShareSheetContent()
        }

        // Keeps the enum's declaration order. With isTeleconsult true only Patient is dropped, so
        // four types become three rows.
        val types = VideoConferencingShareType.entries.let {
            if (fragment.args.isTeleconsult)
                it.filterNot { item -> item == VideoConferencingShareType.Patient }
            else
                it
        }
        types.forEachIndexed { index, type ->
                AppTopBar(
                    title = stringResource(
                        when (type) {
                            VideoConferencingShareType.PandalabUser -> R.string.video_conferencing_share_pandalab_user
                            VideoConferencingShareType.PandalabGroup -> R.string.video_conferencing_share_pandalab_group
                            // Any type not listed here, which includes Patient, falls to the
                            // external patient label.
                            VideoConferencingShareType.ExternalUser -> R.string.video_conferencing_share_external_user
                            else -> R.string.video_conferencing_share_external_patient
                        }
                    ),
                    backgroundColor = MaterialTheme.colorScheme.primary,
                    navigationIcon = { ShareTypeIcon(type) },
                    onBackClick = remember(fragment, type) {
                        {
                            // The click lambda is remembered per fragment and type, so
                            // recomposition reuses the same instance for each row.
                            fragment.onSelectionChanged(type)
                        }
                    }
                )
                // Dividers go only between rows, with none after the last.
                if (index != types.lastIndex)
                    HorizontalDivider()
            }
    }
}
