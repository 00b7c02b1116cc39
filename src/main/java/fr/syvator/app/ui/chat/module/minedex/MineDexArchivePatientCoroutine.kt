/*
 * Archives the patient named by the view model's key through the repository API. An error replaces
 * the selected-patient state with a snackbar event built from its current id, and returned data
 * emits a pop-back-stack effect.
 */
package fr.syvator.app.ui.chat.module.minedex

import kotlinx.coroutines.flow.update
import network.runInDispatcher
import snackbar.createSnackbarEvent

internal class MineDexArchivePatientCoroutine(
    private val viewModel: MineDexPatientViewModel,
) {
    suspend operator fun invoke() {
        val repository = viewModel.mineDexRepository
        val patientKey = viewModel.patientKey
        repository.runInDispatcher {
            repository.api.archivePatient(
                patientKey.practiceSlug,
                patientKey.chanSlug,
                patientKey.patientSlug,
            )
        }.also {
            if (it.error != null) {
                viewModel.mutableSelectedPatient.update { event ->
                    createSnackbarEvent(event?.id)
                }
            }
            // Checked apart from the error, so a result carrying both triggers both.
            it.data?.let {
                viewModel.mutableEffects.emit(MineDexNavEvent.PopBackStack)
            }
        }
    }
}
