package fr.syvator.app.ui.register

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The register screen's choice, as app/prescription/home/FilterLambda kind 2 reads it (nothing
 * constructs that kind): its state holds the value selected so far, null while none is.
 */
class RegisterViewModel : ViewModel() {
    data class UiState(val selectedValue: Any? = null)

    val uiState = MutableStateFlow(UiState())
}
