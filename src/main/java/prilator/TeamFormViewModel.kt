/*
 * View model that on creation reads SpecificTeamHomeFragmentArgs from the saved state, then seeds
 * formState with the result of Type.Create(null, null).action applied to a GenerateFormReference
 * bound to itself. state stays on one IdleState, since its mutable flow is wrapped at once and
 * kept nowhere, and dispatch ignores every event.
 */
package prilator

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.repository.DirectoryRepository
import app.ui2.StateMachine
import fr.syvator.app.ui.directory.SpecificTeamHomeFragmentArgs
import fr.syvator.app.ui.invitations.PrilaTorViewModel as FormViewModel
import io.github.brarotro.kotoseform.Form
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class TeamFormViewModel(
    savedStateHandle: SavedStateHandle,
    directoryRepository: DirectoryRepository
) : ViewModel(), StateMachine<Unit> {

    init {
        SpecificTeamHomeFragmentArgs.fromSavedStateHandle(savedStateHandle)
    }

    var form: Form? = null

    val state: StateFlow<IdleState> = MutableStateFlow(IdleState(0)).asStateFlow()

    val formState = MutableStateFlow(FormViewModel.PrilaTorState2(null))

    /**
     * current is a read-only view of this same flow, so writes here show up in current.
     */
    val mutableCurrent = MutableStateFlow<Any?>(null)

    val current: StateFlow<Any?> = mutableCurrent.asStateFlow()

    val events: SharedFlow<Any> = MutableSharedFlow<Any>().asSharedFlow()

    /**
     * Initializers run in declaration order, so this block must stay below formState, which it
     * updates.
     */
    init {
        val type: FormViewModel.Type = FormViewModel.Type.Create(null, null)
        formState.update {
            FormViewModel.PrilaTorState2(
                type.action(
                    GenerateFormReference(
                        1, this, TeamFormViewModel::class.java, "generateForm",
                        "generateForm(Lfr/syvator/app/ui/invitations/PrilaTorViewModel\$Type;)Lio/github/brarotro/kotoseform/Form;",
                        0
                    )
                )
            )
        }
    }

    // Events carry no data and are ignored
    override fun dispatch(event: Unit) {
    }
}
