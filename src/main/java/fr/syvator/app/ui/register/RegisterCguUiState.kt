package fr.syvator.app.ui.register

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State of the CGU screen: which document it shows and whether the terms count as read. The
 * flag starts from the "read" extra and turns true once the text is scrolled to its end or
 * "read all" is tapped.
 */
class RegisterCguUiState(args: RegisterCguNavigation.Args) : ViewModel() {
    val kind: CguKind = CguKind.valueOf(args.type)

    val accepted = MutableStateFlow(args.read)

    /** [accepted] for the activity's observer: true shows the accept button, false "read all". */
    val state: LiveData<Boolean> = accepted.asLiveData()

    /** What the accept button hands back as the "read" result. */
    val readFlag: LiveData<Boolean> get() = state

    /** Builds the view model from the arguments [args] produces (the activity's intent extras). */
    class Factory(private val args: () -> Any?) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            RegisterCguUiState(args() as RegisterCguNavigation.Args) as T
    }
}
