/*
 * Applies each signature upload result to the UI state. The latest result is always stored, an
 * error clears isUploading and progress changes nothing else. A success launches
 * UploadSignatureCoroutine with the current user's slug and the upload response.
 */
package app.team.directory

import app.team.directory.DeepLinkHandler as TeamSettingsProfessionalInformationViewModel
import fr.syvator.app.domain.entities.cdn.EphemeralUploadResponse
import results.Resource
import timber.log.Timber
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SignatureUploadResultHandler(
  private val handler: TeamSettingsProfessionalInformationViewModel,
) {
  suspend operator fun invoke(result: Resource<EphemeralUploadResponse>) {
    // Stored before branching so the UI sees progress and errors as they arrive.
    handler.uiState.value = handler.uiState.value.copy(upload = result)
    when (result) {
      is Resource.ResourceError -> handler.uiState.value = handler.uiState.value.copy(isUploading = false)
      is Resource.ResourceProgress -> Unit
      is Resource.ResourceSuccess<EphemeralUploadResponse> -> {
        val resp = result.data
        // On success, a missing team, user or slug ends here without launching and leaves
        // isUploading unchanged.
        if (handler.team == null) return Timber.d("team is null")
        val p = handler.currentUser ?: return
        val slug = p.slug ?: return
        handler.viewModelScope.launch { UploadSignatureCoroutine(handler, slug, resp).run() }
      }
    }
  }
}
