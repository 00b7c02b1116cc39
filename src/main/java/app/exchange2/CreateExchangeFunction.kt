/*
 * Validates the exchange creation form and, when it passes, builds a create request from its
 * values. It sends the request through the exchange repository from the view model's scope. On
 * error it shows a snackbar, and on success it navigates to the chat channel of the new exchange.
 * It reads the form and updates formState, pendingState and router on the view model it wraps.
 */
package app.exchange2

import androidx.lifecycle.viewModelScope
import app.navigation2.Destination
import app.repository.JsonMapper as JsonResolver
import app.repository.module.ExchangeCreateContinuation
import results.Outcome
import app.ui2.createSnackbarEvent
import fr.syvator.app.domain.entities.ExchangeService
import fr.syvator.app.domain.entities.IFullLightUser
import fr.syvator.app.domain.entities.exchange.ExchangeCreateRequest
import fr.syvator.app.navigation.ChatType
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Validates the creation form and, when it is valid, creates the exchange and opens its chat.
 */
class CreateExchangeFunction(
    private val receiver: ExchangeCreateViewModel,
) : () -> Unit {
    override fun invoke() {
        val form = receiver.form
        val errors = form.validate()
        // When validation reports any error, nothing is sent and the loading flag is left
        // untouched.
        if (errors.isEmpty()) {
              val values = form.allNonNullValues()
              // If no service is selected, or the service has no exchange type, the invocation
              // ends here without a request or any visible feedback.
              val service = values["service"] as? ExchangeService
                  ?: return
              // Only keys starting with the additionalDetails. prefix go into the extra details,
              // with the prefix stripped before nesting; for example additionalDetails.height is
              // passed on as height.
              val additionalDetails = receiver.groupMapper.nest(
                  values
                      .filterKeys { it.startsWith("additionalDetails.") }
                      .mapKeys { it.key.removePrefix("additionalDetails.") }
              )
              // The request type is the first exchange type of the selected service.
              val request = ExchangeCreateRequest(
                  description = values["description"] as? String,
                  doctor = (values["doctor"] as? IFullLightUser)?.slug,
                  service = service.slug,
                  subject = values["subject"] as String,
                  type = service.exchangeTypes.firstOrNull() ?: return,
                  additionalDetails = additionalDetails
              )
              receiver.formState.update { it.copy(loading = true) }
              receiver.viewModelScope.launch {
                  when (val result = JsonResolver.runInDispatcher(
                          receiver.exchangeRepository,
                          ExchangeCreateContinuation(receiver.exchangeRepository, receiver.team, request)
                          )) {
                      is Outcome.OutcomeError -> {
                          receiver.pendingState.update {
                              createSnackbarEvent(result.error.errorMessage())
                          }
                      }
                      is Outcome.OutcomeSuccess -> {
                          val createdExchange = result.data
                          receiver.router.navigateTo(
                              Destination.Chat(receiver.team,
                                  ChatType.CHAN,
                                  createdExchange.chan,
                                  null)
                          )
                      }
                  }
                  // This runs after both branches, so the form leaves its loading state whether
                  // the request failed or succeeded.
                  receiver.formState.update { it.copy(loading = false) }
              }
        }
    }
}
