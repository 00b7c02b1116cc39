package app.team.directory

import fr.syvator.app.domain.entities.cdn.EphemeralUploadResponse
import timber.log.Timber
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SignatureUploadResultHandler(
  private val handler: TeamSettingsProfessionalInformationViewModel,
) {
  suspend operator fun invoke(result: Resource<EphemeralUploadResponse>) {
    // Every result, progress included, is published before branching.
    handler.uiState.value = handler.uiState.value.copy(resource = result)
    when (result) {
      is Resource.Error -> handler.uiState.value = handler.uiState.value.copy(isUploading = false)
      is Resource.Progress<*> -> Unit
      is Resource.Success<EphemeralUploadResponse> -> {
        val resp = result.data
        // A success without team, user or slug leaves the uploaded response unused.
        if (handler.team == null) return Timber.d("team is null")
        val p = handler.currentUser ?: return
        val slug = p.slug ?: return
        handler.viewModelScope.launch { UploadSignatureCoroutine(handler, slug, resp).run() }
      }
    }
  }
}
