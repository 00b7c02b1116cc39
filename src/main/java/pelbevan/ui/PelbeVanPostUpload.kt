/*
 * Uploads a file to the CDN, then, once the upload has completed, sends the returned ephemeral
 * token as a post action keyed by the file name. A nested collector receives the upload results
 * and reports a successful response through a callback. Errors in either step are written as
 * snackbar events into the view model's uploadUri state.
 */
package pelbevan.ui

import app.repository.JsonMapper
import app.repository.module.PelbeVanPostActionUpload
import app.ui2.createSnackbarEvent
import fr.syvator.app.domain.entities.EphemeralTokenRequest
import fr.syvator.app.domain.entities.cdn.EphemeralUploadResponse
import fr.syvator.app.domain.entities.cdn.UploadFileRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import results.Outcome
import results.Resource

class PelbeVanPostUpload(
    private val viewModel: PelbeVanSummaryViewModel,
    private val uploadRequest: UploadFileRequest,
    private val fileName: String,
) {

    /**
     * Suspends only until the upload job ends. The token request is launched in scope and not
     * awaited, so this returns before that request completes.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Written from inside the upload coroutine by the success callback and read only after
        // join.
        var uploadResult: EphemeralUploadResponse? = null
        val uploadJob = scope.launch {
            UploadCollector(viewModel, uploadRequest) { result -> uploadResult = result }
                .run()
        }
        // The ephemeral token is only known once the upload has finished.
        uploadJob.join()
        // No token request is made if the upload emitted no success, if its data was null, or if
        // the token is null.
        uploadResult?.ephemeralToken?.let { token ->
            scope.launch { TokenRequestAction(viewModel, fileName, token).run() }
        }
        // fileName is added to isActionLoading after the token job has been launched, and it is
        // added even when no token was found.
        viewModel.uiState.update {
            it.copy(isActionLoading = it.isActionLoading + fileName)
        }
    }

    class TokenRequestAction(
        private val viewModel: PelbeVanSummaryViewModel,
        private val fileName: String,
        private val token: String,
    ) {
        suspend fun run() {
            val repo = viewModel.pelbeVanRepository
            val requestBody = EphemeralTokenRequest(ephemeralToken = token)
            // fileName doubles as the action id, and the action is scoped to the view model's team
            // and channel slugs.
            val uploadAction = PelbeVanPostActionUpload(
                repository = repo,
                team = viewModel.teamSlug,
                channel = viewModel.chanSlug,
                actionId = fileName,
                request = requestBody,
            )
            // Success needs no handling here. A failure replaces uploadUri's value with a snackbar
            // event that carries the error message.
            when (val result = JsonMapper.runAction(repo, uploadAction)) {
                is Outcome.OutcomeError -> viewModel.uploadUri.update {
                    createSnackbarEvent(message = result.error.message)
                }

                is Outcome.OutcomeSuccess -> Unit
            }
        }
    }

    class UploadCollector(
        private val viewModel: PelbeVanSummaryViewModel,
        private val uploadRequest: UploadFileRequest,
        private val onSuccess: (EphemeralUploadResponse) -> Unit,
    ) {
        suspend fun run() {
            // Collection lasts until the uploadFile flow completes, and each emitted Resource is
            // handed to UploadResultCollector.
            viewModel.cdnRepository
                .uploadFile(viewModel.teamSlug, uploadRequest)
                .collect(UploadResultCollector(viewModel, onSuccess))
        }

        class UploadResultCollector(
            private val viewModel: PelbeVanSummaryViewModel,
            private val onSuccess: (EphemeralUploadResponse) -> Unit,
        ) : FlowCollector<Resource<EphemeralUploadResponse>> {
            override suspend fun emit(value: Resource<EphemeralUploadResponse>) {
                // Progress emissions are ignored. A success whose data is null never calls
                // onSuccess, so the caller sees no result.
                when (value) {
                    is Resource.ResourceError -> viewModel.uploadUri.update {
                        createSnackbarEvent(
                            message = value.error.message,
                        )
                    }

                    is Resource.ResourceProgress -> Unit
                    is Resource.ResourceSuccess -> value.data?.let(onSuccess)
                }
            }
        }
    }
}
