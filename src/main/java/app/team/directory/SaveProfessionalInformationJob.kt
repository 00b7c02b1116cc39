/*
 * Sends the account detail edit for one user and request through JsonMapper.runInDispatcher and
 * reports a failure as an error snackbar. After either outcome it clears isSaving and re-evaluates
 * the save button. A success changes nothing else here.
 */
package app.team.directory

import fr.syvator.app.domain.entities.AccountUserDetailRequest
import fr.syvator.app.domain.entities.FullUser
import kotlinx.coroutines.flow.update
import app.repository.JsonMapper
import app.team.directory.DeepLinkHandler as TeamSettingsProfessionalInformationViewModel
import app.ui2.FormValidity
import app.ui2.PlSnackbarEvent
import results.Outcome.OutcomeError
import results.Outcome.OutcomeSuccess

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
        // An error without a message sets the snackbar event to null.
        result.error.message?.let { message -> PlSnackbarEvent(message = message, style = FormValidity.Error) }
      }
      is OutcomeSuccess -> Unit
    }
    // Runs after either outcome, undoing what SaveProfessionalInformationAction set before it
    // launched this job.
    viewModel.isSaving = false
    viewModel.form().getFieldByTag("save-button")?.evaluateEnabled()
  }
}
