/*
 * Actions a sharing screen can dispatch: files and invitations are addressed by list index, an
 * upload by its uid string, an attachment by media Uri.
 */
package fr.syvator.app.ui.sharedfiles

import android.net.Uri

sealed class ShareAction {
    data object CodeCopied : ShareAction()
    data class RemoveInvitation(val index: Int) : ShareAction()
    data class UploadExternalAttachment(val mediaUri: Uri) : ShareAction()
    data class RemoveFile(val index: Int) : ShareAction()
    data class CancelFileUpload(val uploadUid: String) : ShareAction()
    data class SetCurrentTabIndex(val index : Int) : ShareAction()
    data object AddGuest : ShareAction()
    data object Archive : ShareAction()
}
