/*
 * Handles a chosen prescriber. It hides the bottom sheet, copies the prescriber's gender and
 * identifier into the repository's account-request state, and then runs navigator.
 */
package app.ui.compose

import app.forms2.LazyValueSupplier
import app.forms2.RegisterPrescriberViewModel
import app.ui.common.BottomSheetState
import fr.syvator.app.domain.entities.PrescriberFormatted
import fr.syvator.app.domain.entities.TypedValue
import kotlinx.coroutines.flow.update

class PrescriberSelectedAction(
    private val state: BottomSheetState,
    private val viewModel: RegisterPrescriberViewModel,
    private val navigator: LazyValueSupplier
) : (PrescriberFormatted) -> Unit {
    override fun invoke(prescriber: PrescriberFormatted) {
        state.setVisible(false)
        viewModel.registerRepository.run {
            // update replaces the current value with a copy, so other request fields keep their
            // values. A null identifier sets professionalIdentifier to null.
            createAccountRequestState.update {
                it.copy(
                    gender = prescriber.gender,
                    professionalIdentifier = prescriber.identifier?.let { t ->
                        TypedValue(type = t.type, value = t.value)
                    }
                )
            }
        }
        // Navigation runs last, after the request state already holds the selected prescriber.
        navigator()
    }
}
