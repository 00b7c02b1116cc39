/*
 * Runs one contact-sync request for a ContactSyncViewModel and writes the outcome into its flows.
 * The API call runs through JsonMapper.runInDispatcher with the repository. On error, loading is
 * cleared and an error snackbar is posted. On success, the contact-sync onboarding step is hidden
 * in the preferences store, the state is marked done and any snackbar is cleared.
 */
package fr.syvator.app.ui.contact

import core.OnBoardingStep
import app.ui2.FormValidity
import app.ui2.PlSnackbarEvent
import kotlinx.coroutines.flow.update
import app.repository.apiSyncContactsSuspend
import fr.syvator.app.domain.entities.BaseContact
import app.repository.JsonMapper
import results.Outcome
import app.storage.HideOnBoardingStepJob

class SyncContactsCoroutine(private val viewModel: ContactSyncViewModel, private val list:ArrayList<BaseContact>) {
    public final suspend fun invokeSuspend() {
        val outcome = JsonMapper.runInDispatcher(viewModel.contactRepository) {
            viewModel.contactRepository.apiSyncContactsSuspend(viewModel.team, list)
        }

        when (outcome) {
            is Outcome.OutcomeError -> {
                viewModel.state.update {
                    it.copy(loading = false)
                }
                // When the error has no message, the event becomes null, so an earlier snackbar is
                // cleared rather than kept.
                viewModel.snackbarEventFlow.value = outcome.error.errorMessage()?.let {
                    PlSnackbarEvent(
                        it,
                        style = FormValidity.Error
                    )
                }
            }

            is Outcome.OutcomeSuccess -> {
                // This update is awaited before done is set, so done turns true only after the
                // step is stored as hidden.
                viewModel.dataStoreHelper.preferencesDataStore.updateData(
                    HideOnBoardingStepJob(step = OnBoardingStep.CONTACT_SYNC)::invoke
                )
                viewModel.state.update {
                    it.copy(done = true, loading = false)
                }
                viewModel.snackbarEventFlow.value = null
            }
        }
    }
}
