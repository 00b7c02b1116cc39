/*
 * Renews a prescription, or its series, through the view model's repository and reacts to the
 * outcome. Failures post a snackbar with the error message and stop the loading state; success
 * opens the resulting document by launching navigation in the view model's scope.
 */
package app.ui.callbacks

import results.Outcome
import app.ui2.createSnackbarEvent
import fr.syvator.app.ui.prescription.main.NavigateToPrescriptionSuspend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import timber.log.Timber
import java.util.NoSuchElementException
import fr.syvator.app.ui.prescription.main.PrescriptionViewModel

internal class RenewPrescriptionJob(
    private val useSeries: Boolean,
    private val viewModel: PrescriptionViewModel,
    private val prescriptionId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!useSeries) {
            when (val renewal = viewModel.repository.renewPrescription(viewModel.id, prescriptionId)) {
                is Outcome.OutcomeError -> {
                    viewModel.snackbarEvent.update { _ -> createSnackbarEvent(message = renewal.error.message()) }
                    viewModel.setLoading(false)
                }

                is Outcome.OutcomeSuccess -> {
                    val documentId = renewal.data.slug
                    // Launched in viewModelScope rather than the scope passed in, so navigation
                    // runs under the view model's lifetime; loading is not reset on this path.
                    viewModel.viewModelScope.launch(block = NavigateToPrescriptionSuspend(viewModel, documentId))
                }
            }
        } else {
            when (val renewal = viewModel.repository.renewSeries(viewModel.id, prescriptionId)) {
                is Outcome.OutcomeError -> {
                    viewModel.snackbarEvent.update { _ -> createSnackbarEvent(message = renewal.error.message()) }
                    viewModel.setLoading(false)
                }

                is Outcome.OutcomeSuccess -> {
                    try {
                        // first() throws NoSuchElementException when the renewed series has no
                        // documents, which is caught below.
                        val documentId = renewal.data.documents.first().slug
                        viewModel.viewModelScope.launch(block = NavigateToPrescriptionSuspend(viewModel, documentId))
                    } catch (e: NoSuchElementException) {
                        Timber.e(e)
                        viewModel.setLoading(false)
                    }
                }
            }
        }
    }
}
