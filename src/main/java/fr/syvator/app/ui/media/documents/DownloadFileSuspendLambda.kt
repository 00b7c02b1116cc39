/*
 * Collects a download flow and turns its states into UI events. Progress is ignored. An error
 * stores a retry callback under "download_error" and sends a snackbar whose retry action uses the
 * same key. Success emits on resultFlow and then sends a success snackbar.
 */
package fr.syvator.app.ui.media.documents

import fr.syvator.app.R
import fr.syvator.app.domain.entities.BaseAttachment
import fr.syvator.app.ui.media.documents.DocumentViewModel.UiEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import results.Resource
import app.ui2.PlSnackbarEvent
import snackbar.errorSnackbarEvent

/** Suspend lambda of DocumentViewModel.downloadFile, handling every state of the download flow. */
class DownloadFileSuspendLambda(
    private val flow: Flow<Resource<Unit>>,
    private val viewModel: DocumentViewModel,
    private val attachment: BaseAttachment,
) {
    suspend fun invokeSuspend() {
        val collector = DownloadFileCollector(viewModel, attachment)
        // collectLatest cancels the handling of a value when a newer one arrives before it
        // finishes, so only the latest state is sure to be fully handled.
        flow.collectLatest { collector.emit(it) }
    }

    class DownloadFileCollector(
        private val viewModel: DocumentViewModel,
        private val attachment: BaseAttachment,
    ) :
        FlowCollector<Resource<Unit>> {
        override suspend fun emit(value: Resource<Unit>) {
            when (value) {
                is Resource.ResourceProgress -> Unit

                is Resource.ResourceError -> {
                    // This key ties the stored retry to the snackbar's actionKey below. A later
                    // error replaces the earlier entry, and the retry calls downloadFile again for
                    // the same attachment.
                    viewModel.errors["download_error"] = { viewModel.downloadFile(attachment) }
                    viewModel.sendEvent(
                        UiEvent.DownloadError,
                        errorSnackbarEvent(
                            value.error.message(),
                            viewModel.resources.getString(R.string.retry),
                            actionKey = "download_error"
                        )
                    )
                }

                is Resource.ResourceSuccess -> {
                    // emit suspends until resultFlow accepts the value, so the success snackbar is
                    // sent only after the result has been emitted.
                    viewModel.resultFlow.emit(Unit)
                    viewModel.sendEvent(
                        UiEvent.DownloadSuccess,
                        PlSnackbarEvent(
                            message = viewModel.resources.getString(R.string.file_manager_download_success),
                            tag = "download_success"
                        )
                    )
                }
            }
        }
    }
}
