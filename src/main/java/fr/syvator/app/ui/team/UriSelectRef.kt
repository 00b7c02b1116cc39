/*
 * Callable that forwards a selected URI to the view model's uploadAvatar, like UriCaptureRef.
 */
package fr.syvator.app.ui.team

import android.net.Uri
import app.teamsettings2.TeamSettingsInformationViewModel

class UriSelectRef(
    private val viewModel: TeamSettingsInformationViewModel,
) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        viewModel.uploadAvatar(uri)
    }
}
