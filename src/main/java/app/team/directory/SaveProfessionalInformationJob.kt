package app.team.directory

import fr.syvator.app.domain.entities.AccountUserDetailRequest
import fr.syvator.app.domain.entities.FullUser
import kotlinx.coroutines.flow.update

class SaveProfessionalInformationJob(
  private val viewModel: TeamSettingsProfessionalInformationViewModel,
  private val user: FullUser,
  private val request: AccountUserDetailRequest,
) {
  suspend fun run() {
    val repository = viewModel.repository
    val result = JsonMapper.runInDispatcher(
      repository,
      EditAccountUserDetailsContinuation(repository, viewModel.team, user.slug, request),
    )
    when (result) {
      is OutcomeError -> viewModel.snackbarEvent.update {
        result.error.message?.let { message -> PlSnackbarEvent(text = message, style = FormValidity.Error) }
      }
      is OutcomeSuccess -> Unit
    }
    // Runs after both outcomes, so the saving flag and button state always reset.
    viewModel.isSaving = false
    viewModel.form().getFieldByTag("save-button")?.evaluateEnabled()
  }
}
