/*
 * Acts as a one-argument callback. For kind 0 it handles a service selection on the exchange
 * creation view model; for any other kind it forwards the argument to a state machine's dispatch.
 * A selection restarts doctor loading and hides the service form. It then shows the creation form
 * for the service's first exchange type, taken from the repository cache or fetched. Selecting
 * null, or a service without exchange types, removes the body groups from the form instead.
 */
package app.exchange2

import androidx.lifecycle.viewModelScope
import app.repository.JsonMapper
import app.repository.module.getFormsContinuation
import results.Outcome
import app.ui2.StateMachine
import app.ui2.createSnackbarEvent
import fr.syvator.app.domain.entities.ExchangeService
import fr.syvator.app.store.TeamStoreKey
import io.github.brarotro.kotoseform.formTransaction
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Function reference to the service selection handler of [ExchangeCreateViewModel] (kind 0),
 * or forwarding its argument to a [StateMachine] (any other kind).
 */
class OnServiceSelectedReference(
    private val kind: Int,
    private val receiver: Any,
) : (Any?) -> Unit {
    /**
     * The secondary constructor fixes kind to 0 for a view model receiver.
     */
    constructor(receiver: ExchangeCreateViewModel) : this(0, receiver)

    /**
     * The casts rely on kind matching the receiver. Kind 0 needs an ExchangeCreateViewModel and an
     * ExchangeService or null, and any other kind needs a StateMachine.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 ->
                onServiceSelected(
                    p1 as ExchangeService?,
                    receiver as ExchangeCreateViewModel
                )


            else ->
                (receiver as StateMachine<Any?>).dispatch(
                    p1
                )
        }
    }

    private fun onServiceSelected(
        service: ExchangeService?,
        receiver: ExchangeCreateViewModel
    ) {
        val doctors = service?.doctors.orEmpty()

        // The previous doctor collection is cancelled first, so users of an earlier service cannot
        // refill the list after a new selection. When there are no doctors, the list is cleared at
        // once and no job is kept.
        receiver.job?.cancel()
        if (doctors.isEmpty()) {
            receiver.populateDoctors(emptyList())
        } else {
            // Keep the doctor list in sync with the service's doctors
            receiver.job =
                receiver.viewModelScope.launch {
                    // The collection keeps refilling the doctor list on every emission until the
                    // next selection cancels the job or the scope ends.
                    receiver.userRepository.getFullLightUsers(receiver.team, doctors).collect { users ->
                        receiver.populateDoctors(users)
                    }
                }
        }

        receiver.formState.update { it.copy(isServiceFormShown = false) }

        if (service != null && service.exchangeTypes.isNotEmpty()) {
            val type = service.exchangeTypes.firstOrNull()
            // Reuse the cached form of the first exchange type when there is one
            val cachedForm = type?.let {
                // Cached forms are keyed by both team and exchange type.
                receiver.exchangeRepository.exchangeDataSource.exchangeForms.get(
                    TeamStoreKey(receiver.team, it)
                )
            }
            if (cachedForm != null) {
                receiver.showCreationForm(cachedForm)
            } else {
                // isServiceFormLoading stays true during the fetch and is reset after both
                // outcomes.
                receiver.formState.update { it.copy(isServiceFormLoading = true) }
                receiver.viewModelScope.launch {
                    val result = JsonMapper.runInDispatcher(
                        receiver.exchangeRepository,
                        { getFormsContinuation(
                            receiver.exchangeRepository,
                            receiver.team,
                            service.exchangeTypes
                        ) }
                    )
                    when (result) {
                        is Outcome.OutcomeError -> {
                            receiver.pendingState.update {
                                createSnackbarEvent(result.error.errorMessage())
                            }
                        }
                        is Outcome.OutcomeSuccess -> {
                            // Forms are requested for all of the service's exchange types, but
                            // only the form for the first type is shown. If the result lacks that
                            // entry, no form is shown.
                            val form = result.data[service.exchangeTypes.first()]
                            if (form != null) receiver.showCreationForm(form)
                        }
                    }
                    receiver.formState.update { it.copy(isServiceFormLoading = false) }
                }
            }
        } else {
            // The body groups are removed inside a single form transaction.
            receiver.form.formTransaction {
                ExchangeCreateViewModel.removeBodyGroups(this, receiver.form)
            }
        }
    }
}
