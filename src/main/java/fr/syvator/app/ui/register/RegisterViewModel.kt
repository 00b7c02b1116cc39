package fr.syvator.app.ui.register

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The register screen's choice, as app/prescription/home/FilterLambda kind 2 reads it (nothing
 * constructs that kind), and its pending messages, as showFirstEvent (TeamSelectionEffect.kt)
 * shows and drops them.
 */
class RegisterViewModel : ViewModel() {
    /**
     * The value selected so far, null while none is; [events] are the messages still to show, in
     * order, each an id and its text (the register flow's ErrorEvent): showFirstEvent shows the
     * first in a snackbar, then drops it by its id.
     */
    data class RegisterScreenState(
        val selectedValue: Any? = null,
        val events: List<RegisterEmailPhoneFormViewModel.ErrorEvent> = emptyList(),
    )

    val uiStateFlow = MutableStateFlow(RegisterScreenState())

    /** The same state, under the name FilterLambda kind 2 reads. */
    val uiState: MutableStateFlow<RegisterScreenState> get() = uiStateFlow
}
