/*
 * Tracks the save of a document to a URI. It collects the file manager's progress flow for that
 * URI, throttled by 100 ms, and mirrors each state into saveRequests under the request. An error
 * also stores a retry under "save_error" that relaunches saveFile, then sends an error snackbar.
 * Success stores a success resource and sends a system-styled snackbar.
 */
package fr.syvator.app.ui.media.documents

import android.net.Uri
import fr.syvator.app.R
import fr.syvator.app.ui.media.documents.DocumentViewModel.SaveFileRequest
import fr.syvator.app.ui.media.documents.DocumentViewModel.UiEvent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.time.Duration
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import results.Resource
import app.ui2.PlSnackbarEvent
import app.ui2.FormValidity
import snackbar.errorSnackbarEvent

/**
 * Suspend lambda of DocumentViewModel.save, handling every state of the save flow with SaveDocumentCollector.
 **/
class SaveDocumentSuspendLambda(private val uri: Uri, private val request: SaveFileRequest, private val viewModel: DocumentViewModel) {

    suspend fun invokeSuspend() {
        val progressionThrottleDelay = Duration.ofMillis(100)
        val progressFlow  = viewModel.fileManager.progressFlow(uri, progressionThrottleDelay)
        val collector = SaveDocumentCollector(uri, request, viewModel)
        // With collectLatest, a new state cancels the handling of the previous one if that
        // handling is still running, so a burst of progress values may store only the last of
        // them.
        progressFlow.collectLatest { collector.emit(it) }
    }

    class SaveDocumentCollector(private val uri: Uri, private val request: SaveFileRequest, private val viewModel: DocumentViewModel) :
        FlowCollector<Resource<Unit>> {

        override suspend fun emit(value: Resource<Unit>) {
            when (value) {
                is Resource.ResourceProgress -> {
                    // Each progress value replaces the stored resource, so saveRequests holds the
                    // most recent progress for this request.
                    viewModel.saveRequests.update(request, { value })
                }
                is Resource.ResourceError -> {
                    viewModel.saveRequests.update(request, { value })
                    // The retry starts saveFile in a new coroutine in viewModelScope, with the
                    // original source and the same URI, instead of running it inside whoever
                    // invokes the callback.
                    viewModel.errors["save_error"] = { viewModel.viewModelScope.launch { viewModel.saveFile(request.source, uri) } }
                    viewModel.sendEvent(
                        UiEvent.SaveError,
                        errorSnackbarEvent(value.error.message(), actionKey = "save_error")
                    )
                }
                is Resource.ResourceSuccess -> {
                    // The stored value is a new ResourceSuccess(Unit) rather than the received
                    // one; both carry Unit.
                    viewModel.saveRequests.update(request, { Resource.ResourceSuccess(Unit) })
                    viewModel.sendEvent(
                        UiEvent.SaveSuccess,
                        PlSnackbarEvent(
                            message = viewModel.resources.getString(R.string.file_manager_download_success),
                            tag = "save_success",
                            style = FormValidity.System
                        )
                    )
                }
            }
        }

    }

}
