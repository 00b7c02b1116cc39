/*
 * Loads an exchange and everything its details screen needs, then wires the screen up. load()
 * takes the exchange from the cache or the repository, reuses or fetches the service and the form
 * set, and builds the details and archive forms into stateFlow. Last, it starts the sender, doctor
 * and service-doctor watchers as viewModelScope jobs. Service and form are kept on the ViewModel,
 * so a later load() skips those two requests. The two private extension lambdas become the archive
 * form's reload and submit callbacks.
 */
package app.exchange

import androidx.lifecycle.viewModelScope
import app.ui2.createSnackbarEvent
import io.github.brarotro.kotoseform.dsl.form
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import results.Outcome

/**
 * Initialise le ViewModel à partir du payload et de l'échange chargé,
 * génère les formulaires et lance les collecteurs.
 */
internal class ExchangeDetailsLoader(
    private val viewModel: ExchangeDetailsViewModel,
) {

    /**
     * Any failed fetch stores its error in stateFlow with loading cleared and returns before
     * the forms are built or any watcher starts.
     */
    suspend fun load() {
        with(viewModel) {
            val p = payloadHolder.payload
            // The cache is tried first, and only a miss calls getExchange.
            val loadedExchange = exchangeRepository.exchangeDataSource.getExchangeFromCache(
                teamSlug = teamSlug,
                chanSlug = p.topChan,
            ) ?: when (val result = exchangeRepository.getExchange(payloadHolder.payload.team, payloadHolder.payload.topChan)) {
                is Outcome.OutcomeError -> {
                    stateFlow.update { it.copy(loading = false, loadingError = result.error.errorMessage()) }
                    return
                }
                is Outcome.OutcomeSuccess -> result.data
            }

            // A service already kept on the ViewModel is reused without a request.
            val service = exchangeService ?: run {
                val serviceResult = exchangeRepository.getServiceDetails(payloadHolder.payload.team, loadedExchange.service)
                when (serviceResult) {
                    is Outcome.OutcomeError -> {
                        stateFlow.update { it.copy(loading = false, loadingError = serviceResult.error.errorMessage()) }
                        return
                    }
                    is Outcome.OutcomeSuccess -> serviceResult.data
                }
            }
            exchangeService = service

            // Only the first exchange type is used. An empty list reports through archiveState (the
            // snackbar), not stateFlow.
            val type = service.exchangeTypes.firstOrNull()
            if (type == null) {
                archiveState.value = createSnackbarEvent("No exchange type found")
                return
            }

            // The chained ?: covers two cases. A failed fetch returns through stateFlow, while a
            // successful fetch whose map has no entry for the chosen type falls through to the No
            // form found snackbar. A cached exchangeForm skips both.
            val loadedForm = exchangeForm ?: run {
                val formResult = exchangeRepository.getForms(payloadHolder.payload.team, service.exchangeTypes)
                when (formResult) {
                    is Outcome.OutcomeError -> {
                        stateFlow.update { it.copy(loading = false, loadingError = formResult.error.errorMessage()) }
                        return
                    }
                    is Outcome.OutcomeSuccess -> formResult.data[type]
                }
            } ?: run {
                archiveState.value = createSnackbarEvent("No form found")
                return
            }
            exchangeForm = loadedForm

            // Conclusion slugs are only gathered for an archived exchange; otherwise the list
            // stays empty.
            val conclusionSlugs = buildList {
                if (loadedExchange.isArchived) {
                    add(ExchangeFormGroups.createExchangeGroup())
                    addAll(formGroups.conclusionFieldSlugs(loadedForm.conclusionForm))
                }
            }
            val creationGroupTags = buildList {
                add(ExchangeFormGroups.createExchangeGroup())
                addAll(formGroups.conclusionFieldSlugs(loadedForm.creationForm))
            }
            val creationValues = formGroups.fieldValues(
                loadedForm.creationForm,
                loadedExchange.additionalDetails ?: emptyMap(),
            )
            // With Map plus the right side wins, so a slug present in both the creation values and
            // the closing values keeps the closing value. A non-archived exchange gets only the
            // creation values.
            val allValues = creationValues + if (loadedExchange.isArchived) {
                formGroups.fieldValues(loadedForm.conclusionForm, loadedExchange.closingValues ?: emptyMap())
            } else {
                emptyMap()
            }
            exchangeForm = loadedForm
            exchangeService = service
            // The state copy uses positional arguments, so their order must follow the state
            // class's constructor. The details form receives allValues only after the builder has
            // created its fields.
            stateFlow.update { s ->
                s.copy(
                    false,
                    null,
                    loadedExchange.isArchived,
                    false,
                    false,
                    form {
                        ExchangeDetailsFormBuilder(
                            service,
                            loadedExchange,
                            conclusionSlugs,
                            creationGroupTags,
                        ).invoke(this)
                    }.also { it.setValues(allValues) },
                    form {
                        ExchangeDetailsFormBuilder.ArchiveForm(loadedForm, ReloadReference(), FormSubmitAction()).invoke(this)
                    },
                )
            }

            // Watch sender
            val senderSlug = loadedExchange.sender
            // Cancelling the previous sender job before launching a new one keeps a repeated
            // load() from running two sender collectors.
            senderWatchJob?.cancel()
            // flatMapLatest restarts the sender lookup whenever the team state's current user
            // changes, dropping the previous inner flow.
            val senderFlow = userRepository.observeTeamState(teamSlug)
                .flatMapLatest { currentUser ->
                    SenderFlatMapper(currentUser, this@with, senderSlug)
                }
            senderWatchJob = viewModelScope.launch {
                SenderWatcher(this@with, senderFlow)
            }

            val doctorSlug = loadedExchange.doctor
            // Without a doctor slug no doctor watcher starts, and a previously started
            // doctorWatchJob is not cancelled here.
            if (doctorSlug != null) {
                doctorWatchJob?.cancel()
                doctorWatchJob = viewModelScope.launch {
                    DoctorWatcher(this@with, doctorSlug)
                }
            }

            // Surveiller les changements de médecins pour le service
            val doctorsSlug = service.doctors
            collectJob?.cancel()
            // As with the sender, each change of current user drops the previous inner flow. The
            // flow builder passes its own collector (this) to watchServiceDoctorFlow together with
            // the exchange and the service's doctor slugs.
            val doctorsFlow = userRepository.observeTeamState(teamSlug)
                .flatMapLatest { currentUser ->
                    flow { watchServiceDoctorFlow(this, currentUser, loadedExchange, this@with, doctorsSlug) }
                }
            collectJob = viewModelScope.launch {
                WatchServiceDoctorCoroutine(doctorsFlow, this@with).run()
            }
        }
    }

    /**
     * Lambda qui délègue à [ExchangeDetailsViewModel.cancelArchive].
     */
    private fun ExchangeDetailsViewModel.ReloadReference() = {
        cancelArchive()
    }

    /**
     * Lambda pour la soumission du formulaire d'archivage.
     */
    private fun ExchangeDetailsViewModel.FormSubmitAction() = {
        val currentForm = stateFlow.value.archiveForm
        val errors = currentForm.validate()
        if (errors.isEmpty()) {
            // Nothing below runs when validation reports errors; otherwise every value of the
            // archive form is taken.
            var closingValues = currentForm.allValues()
            // Keep only the conclusion fields when some are declared
            if (getConclusionFieldSlugs().isNotEmpty()) {
                // Example: conclusion slugs [outcome] and values {outcome, note} leave only
                // {outcome}. With no declared slugs, every value is kept.
                closingValues = closingValues.filterKeys { key -> key in getConclusionFieldSlugs() }
            }
            val extras = formGroups.conclusionValues(closingValues)
            // transitioning is set before the archive form is closed and before archiveExchange
            // starts in its own coroutine, so the state shows the transition while the request
            // runs.
            stateFlow.update { s -> s.copy(transitioning = true) }
            closeArchive()
            viewModelScope.launch {
                archiveExchange(extras)
            }
        }
    }
}
