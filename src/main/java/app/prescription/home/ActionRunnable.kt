/*
 * Bundles four small UI actions behind one no-argument function, with kind picking the branch when
 * it is invoked. Each branch casts owner and data to the types it expects, so a mismatched pair
 * fails with a ClassCastException only at call time. Kind 0 switches the prescription home
 * section, 1 clears a query, 2 opens an attachment, and any other kind opens a survey. Every
 * branch that finishes returns Unit.
 */
package app.prescription.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import fr.syvator.app.domain.entities.patient.PatientSurveyCreateSurvey
import fr.syvator.app.ui.patient.PatientDetailsFragment
import fr.syvator.app.ui.patient.survey.SurveyViewModel
import fr.syvator.app.ui.prescription.home.PrescriptionHomeFragment
import kotlinx.coroutines.launch
import patientdocs.DocumentItem
import query.QueryViewModel
import app.ui2.AttachmentOpener
import androidx.compose.runtime.MutableState
import app.prescription.home.PrescriptionHomeUiState as PrescriptionHomeState
import app.prescription.home.PrescriptionHomeStateHolder as PrescriptionTabItem

class ActionRunnable(val kind: Int, val owner: Any, val data: Any) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val viewModel = (owner as PrescriptionHomeFragment).viewModel
                val tab = (data as PrescriptionTabItem).state
                var uiState: MutableStateFlow<PrescriptionHomeState>
                var value: PrescriptionHomeState
                // Retries compareAndSet until no other writer changed uiState between the read and
                // the write, so a concurrent update is never overwritten with a stale copy; only
                // currentSection changes.
                do {
                    uiState = viewModel.uiState
                    value = uiState.value
                } while (!uiState.compareAndSet(value, value.copy(currentSection = tab)))
                return Unit
            }
            1 -> {
                (data as MutableState<String>).value = ""
                (owner as QueryViewModel).setQuery("")
                return Unit
            }
            2 -> {
                val documentRouter = (owner as PatientDetailsFragment).navigator
                documentRouter.openDocument(
                    AttachmentOpener.Document.Attachment((data as DocumentItem.AttachmentItem).document.attachment)
                )
                return Unit
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here, and a survey without a code does
                // nothing.
                val code = (owner as PatientSurveyCreateSurvey).survey.code
                if (code != null) {
                    val viewModel = data as SurveyViewModel
                    // The ordinal of the current environment picks the host: ordinal 0 gives
                    // survey.app-dev.example and ordinal 2 gives survey.stg.app.example, while an
                    // ordinal outside 0..3 throws.
                    val host = when (viewModel.environmentProvider.current().ordinal) {
                        0 -> "survey.app-dev.example"
                        1 -> "survey.app.example"
                        2 -> "survey.stg.app.example"
                        3 -> "survey.tst.app.example"
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // openSurvey runs in a coroutine tied to the view model's scope, so it is
                    // cancelled when the view model is cleared.
                    viewModel.viewModelScope.launch { viewModel.openSurvey(code, host) }
                }
                return Unit
            }
        }
    }
}
