/*
 * Shows SharedFilesDetail, whose close action finishes the hosting activity through a
 * FinishPrilaTorFunction remembered per activity.
 */
package fr.syvator.app.ui.sharedfiles

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.sharedfiles.SharedFilesDetail

class SharedFilesInvitationTopBar(private val activity: SharedFilesPrilaTorActivity) {

    @Composable
    operator fun invoke() {
        val finish = remember(activity) { FinishPrilaTorFunction(activity) }
        SharedFilesDetail(
            onClose = finish,
        )
    }
}
