package prilator

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.braterel.getEntity
import app.repository.DirectoryEntityRepository
import app.text.StringResource
import app.ui2.PlSnackbarEvent
import app.ui2.createSnackbarEvent
import fr.syvator.app.domain.entities.Entity
import io.github.brarotro.kotoseform.Form
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import results.Outcome

/**
 * The legal information sheet's view model (`AddLaws`), its laws read as the entity's rights
 * ("droits"): the [Entity.userRights] and [Entity.assistantRights] that the entity's JSON carries.
 * The entity of [args] is loaded once; [loadingState] is true until the server answers, and a
 * failure is the snackbar event of [typeState], null when none, which `SnackbarConsumedHandler`
 * clears once the host has shown it.
 */
class PrilaTorViewModel(
    savedStateHandle: SavedStateHandle,
    private val directoryRepository: DirectoryEntityRepository,
) : ViewModel() {
    val args = PrilaTorArgs(
        team = savedStateHandle.get<String>("team") ?: error("team arg is null"),
        entity = savedStateHandle.get<String>("entity") ?: error("entity arg is null"),
    )

    val typeState = MutableStateFlow<PlSnackbarEvent?>(null)
    val typeFlow: StateFlow<PlSnackbarEvent?> = typeState.asStateFlow()

    private val mutableLoadingState = MutableStateFlow(true)
    val loadingState: StateFlow<Boolean> = mutableLoadingState.asStateFlow()

    private var entity: Entity? = null

    /** Built by the sheet at each composition; the loaded entity's rights are written into each new form. */
    var lawsForm: Form = Form()
        set(value) {
            field = value
            entity?.let(::process)
        }

    init {
        viewModelScope.launch {
            when (val result = directoryRepository.getEntity(args.team, args.entity)) {
                is Outcome.OutcomeSuccess -> {
                    entity = result.data
                    process(result.data)
                }
                is Outcome.OutcomeError -> typeState.value = createSnackbarEvent(result.error.errorMessage())
            }
            mutableLoadingState.value = false
        }
    }

    /** Writes [entity]'s rights into the laws form's paragraphs, one line a right. */
    fun process(entity: Entity) {
        lawsForm.getFieldByTag("laws-user-rights")?.setBaseValue(entity.userRights.orEmpty().map(::StringResource))
        lawsForm.getFieldByTag("laws-assistant-rights")?.setBaseValue(entity.assistantRights.orEmpty().map(::StringResource))
    }
}
