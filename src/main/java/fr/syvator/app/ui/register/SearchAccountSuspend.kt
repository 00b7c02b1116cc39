/*
 * Runs the account search for the email/phone form and turns the result into the form's next step.
 * An error is shown as a single error event. A matching account leads to the existing-account
 * step. Otherwise the searched contacts are saved into the create-account request before moving
 * on. On every path loading is then cleared and the next button is re-evaluated.
 */
package fr.syvator.app.ui.register

import app.repository.AccountSearchContinuation
import app.repository.invoke
import fr.syvator.app.domain.entities.AccountSearchRequest
import fr.syvator.app.ui.register.RegisterEmailPhoneFormViewModel.ErrorEvent
import fr.syvator.app.ui.register.RegisterEmailPhoneFormViewModel.StepEvent
import kotlinx.coroutines.flow.update
import results.Outcome

internal suspend fun RegisterEmailPhoneFormViewModel.searchAccount(request: AccountSearchRequest) {
    val outcome = balancerRepository.runInDispatcher {
        AccountSearchContinuation(balancerRepository, request).invoke()
    }
    when (outcome) {
        is Outcome.OutcomeError -> {
            // An error without a message changes nothing in errors.
            outcome.error.errorMessage()?.let { message ->
                mutableUiState.update {
                    // The list is replaced, not appended, and the counter gives each event a new
                    // id, so the same message shown twice is still two separate events.
                    it.copy(errors = listOf(ErrorEvent(eventIdCounter.incrementAndGet(), message)))
                }
            }
        }

        is Outcome.OutcomeSuccess -> {
            outcome.data.account?.let { search ->
                val account = search.emails.firstOrNull() ?: search.phones.firstOrNull()
                addEvent(
                    StepEvent(
                        eventIdCounter.incrementAndGet(), RegisterStep.ExistingAccount(
                            account,
                            null,
                            sessionTeam
                        )
                    )
                )
            } ?: run {
                // When there is no account, the emails and phones searched for are written into
                // the pending create-account request, and its other fields are kept.
                val setCopy = registerRepository.createAccountRequest.value.copy(
                    emails = request.emails,
                    phones = request.phones
                )
                registerRepository.createAccountRequestState.value = setCopy
                addEvent(
                    StepEvent(
                        eventIdCounter.incrementAndGet(),
                        RegisterStep.ProfessionalIdentification
                    )
                )
            }
        }
    }
    // This runs after both the error and success branches.
    mutableUiState.update { it.copy(loading = false) }
    // Called after loading is cleared so the button state sees the finished search.
    refreshNextEnabled()
}
