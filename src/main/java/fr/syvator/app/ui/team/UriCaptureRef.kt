/*
 * Callable that hands a received URI to the view model's avatar upload.
 */
package fr.syvator.app.ui.team

import android.net.Uri
import app.teamsettings2.TeamSettingsInformationViewModel

class UriCaptureRef(
    private val viewModel: TeamSettingsInformationViewModel,
) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        viewModel.uploadAvatar(uri)
    }
}
