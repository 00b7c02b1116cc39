/*
 * Submits the invitation form. Once validation passes, it disables the button group and reads the
 * name, email and phone fields by tag. It sends an add-guest request through the repository's
 * dispatcher, then either posts an error snackbar or emits the dismiss event, and re-enables the
 * buttons. The work runs in the view model's scope, so clearing the view model cancels it.
 */
package app.ui.sharedfiles

import app.repository.SharedFilesAddGuestAction
import app.ui2.PlSnackbarEvent
import app.ui2.FormValidity
import results.Outcome
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.PhoneField
import fr.syvator.app.domain.entities.sharedfiles.SharedFilesAddGuestRequest
import kotlinx.coroutines.flow.update
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SubmitFormAction(private val receiver: SharedFilesInvitationViewModel) : Function0<Unit> {

    override fun invoke() {
        // Skip if form not valid
        if (receiver.form.validate().isNotEmpty()) return

        receiver.viewModelScope.launch {
            val buttonGroup = receiver.form.getGroupByTag("button-group")
            buttonGroup?.enabledCondition = Condition.False

            // Get form values
            val name = (receiver.form.getFieldByTag("name") as? InputField)?.value ?: return@launch
            val email = (receiver.form.getFieldByTag("email") as? InputField)?.value ?: return@launch
            // Phone is optional: a missing field or value gives a null number.
            val phoneNumber =
                (receiver.form.getFieldByTag("phone") as? PhoneField)?.value?.formatted

            // Submit request
            val request = SharedFilesAddGuestRequest(name, email, phoneNumber)
            val response = receiver.repository.runInDispatcher {
                SharedFilesAddGuestAction(
                    repository = receiver.repository,
                    teamKey = receiver.key,
                    guestRequest = request
                )()
            }

            when (response) {
                is Outcome.OutcomeError -> {
                    // Show error
                    response.errorMessage?.let {
                        // An error without a message leaves the snackbar state as it was.
                        receiver._uiState.update { state ->
                            PlSnackbarEvent(it, style = FormValidity.Error)
                        }
                    }
                }

                is Outcome.OutcomeSuccess<*> -> {
                    // Ask the screen to close
                    receiver.submitEvents.emit(SharedFilesEvent.DismissActivity)
                }
            }

            buttonGroup?.enabledCondition = Condition.True
        }
    }
}
