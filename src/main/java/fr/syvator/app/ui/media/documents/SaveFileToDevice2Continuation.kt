/*
 * Downloads one attachment and, if the first value its download flow emits is a success, saves the
 * downloaded Uri under a second attachment's source.
 */
package fr.syvator.app.ui.media.documents

import android.net.Uri
import fr.syvator.app.domain.entities.BaseAttachment
import kotlinx.coroutines.flow.first
import results.Resource.ResourceError
import results.Resource.ResourceProgress
import results.Resource.ResourceSuccess
import timber.log.Timber

suspend fun saveFileToDevice(
    viewModel: DocumentViewModel,
    attachment: BaseAttachment,
    targetAttachment: BaseAttachment
) {
    try {
        // first() suspends only until the flow's first emission, so any values emitted after it
        // are never seen here.
        viewModel.download(attachment)
            .first()
    } catch (e: Exception) {
        Timber.e(e)
        // Any exception is logged and turned into null, so the let block is skipped and nothing is
        // saved.
        null
    }
        ?.let {
            // Only a successful download is copied to the target location
            when (it) {
                is ResourceError -> Unit
                is ResourceProgress -> Timber.d("Download flow finished with progress ???")
                is ResourceSuccess -> viewModel.saveFile(
                    DocumentViewModel.AttachmentSource(targetAttachment),
                    it.data as Uri
                )
            }
        }
}
