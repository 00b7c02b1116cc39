package app.team.directory

import app.repository.runInDispatcher
import app.team.directory.DeepLinkHandler as TeamSettingsProfessionalInformationViewModel
import app.ui2.FormValidity
import app.ui2.PlSnackbarEvent
import fr.syvator.app.domain.entities.EphemeralTokenRequest
import fr.syvator.app.domain.entities.cdn.EphemeralUploadResponse
import kotlinx.coroutines.flow.update
import results.Outcome.OutcomeError
import results.Outcome.OutcomeSuccess

/**
 * A signature uploaded to the CDN ([upload]) made the signature of the user [slug] in the view model's team: its
 * ephemeral token sent to the user's signature (UserApi.updateUserSignature, as setUserAvatar sends an avatar),
 * the updated user cached and its signature address shown. A refusal goes to the snackbar; the upload is over
 * either way (SignatureUploadResultHandler launches it on the upload's success).
 */
class UploadSignatureCoroutine(
    private val viewModel: TeamSettingsProfessionalInformationViewModel,
    private val slug: String,
    private val upload: EphemeralUploadResponse?,
) {
    suspend fun run() {
        val token = upload?.ephemeralToken
        if (token != null) {
            val repository = viewModel.userRepository
            val result = runInDispatcher(repository) {
                repository.getTeamApi(viewModel.team)
                    ?.updateUserSignature(userSlug = slug, request = EphemeralTokenRequest(ephemeralToken = token))
                    ?.also { updated -> repository.userDataSource.putUser(viewModel.team, updated) }
            }
            when (result) {
                is OutcomeError -> viewModel.snackbarEvent.update {
                    result.error.message?.let { message -> PlSnackbarEvent(message = message, style = FormValidity.Error) }
                }
                is OutcomeSuccess -> result.data?.let { user ->
                    viewModel.uiState.update { it.copy(signature = user.signatureUrl) }
                }
            }
        }
        viewModel.uiState.update { it.copy(isUploading = false) }
    }
}
