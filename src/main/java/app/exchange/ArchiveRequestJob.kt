/*
 * Sends an archive request for the exchange, built from the submitted conclusion values, and
 * handles a failure. The team slug, payload and repository come from the view model. On error it
 * posts a snackbar event, clears isArchiving and refreshes the archive button. A success changes
 * no state here.
 */
package app.exchange

import app.repository.JsonMapper
import app.repository.module.ExchangeArchiveContinuation
import app.ui2.createSnackbarEvent
import fr.syvator.app.domain.entities.exchange.ExchangeArchiveRequest
import kotlinx.coroutines.flow.update
import results.Outcome

class ArchiveRequestJob(
    private val viewModel: ExchangeDetailsViewModel,
    private val fields: LinkedHashMap<String, Any?>
) {
    suspend fun run() {

        val teamSlug = viewModel.teamSlug

        val exchange = viewModel.payloadHolder.payload

        val exchangeForm = viewModel.exchangeRepository

        val request = ExchangeArchiveRequest(viewModel.formGroups.conclusionValues(fields))

        // The continuation targets the payload's topChan and is run through the exchange
        // repository by JsonMapper.runInDispatcher.
        val outCome = JsonMapper.runInDispatcher(
            viewModel.exchangeRepository,
            ExchangeArchiveContinuation(exchangeForm, teamSlug, exchange.topChan, request, null)
        )

        when (outCome) {
            is Outcome.OutcomeSuccess -> Unit

            is Outcome.OutcomeError -> {
                viewModel.archiveState.value = createSnackbarEvent(outCome.error.errorMessage())
                viewModel.stateFlow.update { it.copy(isArchiving = false) }
                // This must follow the isArchiving reset, because the button's enabled condition
                // is read from that flag.
                viewModel.updateArchiveButtonState()
            }
        }
    }

}
