/*
 * A no-argument action whose mode decides what it does with its untyped target: it fires an
 * archive event, sets a Boolean state to false, or opens an attachment picker whose captured
 * photos and picked documents both go to the avatar upload.
 */
package app.ui.actions

import app.ui.attachment.AttachmentPickerFragment
import app.teamsettings2.TeamSettingsInformationViewModel
import androidx.compose.runtime.MutableState
import fr.syvator.app.ui.team.TeamSettingsHome

/**
 * Any mode above 2 expects a TeamSettingsHome.
 */
class ScreenSupplier(val mode: Int, val target: Any?) : () -> Unit {
    override fun invoke() {
        if(mode == 0) {
            (target as (ArchiveAction.OnArchive) -> Unit)(ArchiveAction.OnArchive)
        } else if(mode == 2) {
            (target as MutableState<Boolean>).value = false
        } else {
            // Every mode other than 0 and 2, including 1 and negative values, takes this branch,
            // and a target of any other type throws ClassCastException.
            val home = target as TeamSettingsHome
            val host = home.activity
            // Without a host activity there is no fragment manager, so no picker is shown.
            if (host != null) {
                val attachmentPickerFragment =
                    AttachmentPickerFragment.Builder.NONE.build()
                attachmentPickerFragment.show(
                    host.supportFragmentManager,
                    attachmentPickerFragment.toString()
                )
                val viewModelLazy = home.directoryViewModel
                attachmentPickerFragment.onPhotoCaptured =
                    (viewModelLazy.value as TeamSettingsInformationViewModel)::uploadAvatar
                attachmentPickerFragment.onDocumentPicked =
                    (viewModelLazy.value as TeamSettingsInformationViewModel)::uploadAvatar
            }
        }
    }
}
