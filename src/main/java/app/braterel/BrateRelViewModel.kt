package app.braterel

import androidx.compose.material3.SnackbarResult
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.DirectoryEntityRepository
import app.ui2.PlSnackbarEvent
import io.github.brarotro.kotoseform.Form
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * An entity's medical shares (assistant and user) for the add screen: loaded once from the
 * directory, saved back through addBrateRelCoroutine; a failure shows as a snackbar.
 */
class BrateRelViewModel(
    savedStateHandle: SavedStateHandle,
    val directoryRepository: DirectoryEntityRepository,
) : ViewModel() {
    /** The navigation arguments; section defaults to "assistant" as AddBrateRelArgs.fromBundle does. */
    val args = AddBrateRelArgs(
        team = savedStateHandle.get<String>("team") ?: error("team arg is null"),
        entity = savedStateHandle.get<String>("entity") ?: error("entity arg is null"),
        section = savedStateHandle.get<String>("section") ?: "assistant",
    )

    val mutableUiState = MutableStateFlow(BrateRelState())
    val uiState: StateFlow<BrateRelState> = mutableUiState.asStateFlow()
    val state: StateFlow<BrateRelState> get() = uiState

    val mutableEvents = MutableSharedFlow<BrateRelEvent>()
    val events: SharedFlow<BrateRelEvent> = mutableEvents.asSharedFlow()

    val mutableProfessionalState = MutableStateFlow<PlSnackbarEvent?>(null)
    val professionalState: StateFlow<PlSnackbarEvent?> = mutableProfessionalState.asStateFlow()

    /** Built by the fragment from the section and the current shares; read through LocalForm. */
    var brateRelForm: Form = Form()

    init {
        viewModelScope.launch { getBrateRelCoroutine() }
    }

    /** A shown snackbar is cleared, whatever the user did with it. */
    fun onPlSnackbarEventConsumed(event: PlSnackbarEvent, result: SnackbarResult) {
        mutableProfessionalState.value = null
    }
}
