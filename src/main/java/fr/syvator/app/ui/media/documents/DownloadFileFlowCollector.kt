package fr.syvator.app.ui.media.documents

import fr.syvator.app.domain.entities.BaseAttachment
import results.Resource

/** Second suspend lambda of DocumentViewModel.downloadFileFlow; updates the download request with each resource. */
class DownloadFileFlowCollector(
    private val viewModel: DocumentViewModel,
    private val attachment: BaseAttachment,
) {
    /**
     * The key is built the same way as in DownloadFileFlowSuspendLambda, and each resource is
     * applied to it in arrival order.
     */
    suspend fun invokeSuspend(resource: Resource<Unit>) {
        viewModel.saveRequests.update(
            DocumentViewModel.DownloadFileRequest(attachment),
            { resource }
        )
    }
}
