/*
 * Marks a download as started by storing a progress resource with a fresh FileOpProgress under the
 * attachment's DownloadFileRequest in the view model's saveRequests.
 */
package fr.syvator.app.ui.media.documents

import fr.syvator.app.domain.entities.BaseAttachment
import kotlinx.coroutines.flow.FlowCollector
import results.FileOpProgress
import results.Resource

/** First suspend lambda of DocumentViewModel.downloadFileFlow; updates the state of the download request. */
class DownloadFileFlowSuspendLambda(private val viewModel: DocumentViewModel, private val attachment: BaseAttachment) {

    suspend fun invokeSuspend(collector: FlowCollector<Resource<Unit>>) {
        viewModel.saveRequests.update(
            DocumentViewModel.DownloadFileRequest(attachment),
            { Resource.ResourceProgress(FileOpProgress()) }
        )
    }
}
