package fr.syvator.app.ui.directory.newentity

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hilt.newentity.FieldBuilderLambda
import app.hilt.newentity.FormBuilderLambda
import app.hilt.newentity.NewEntityFragmentArgs
import app.hilt.newentity.NewEntityState
import app.repository.DirectoryRepository
import app.text.StringResource
import app.ui2.PlSnackbarEvent
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Entity
import fr.syvator.app.store.TeamStoreKey
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.form
import io.github.brarotro.kotoseform.dsl.group
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The new-entity screen: a required name and a button that creates the entity in the team's
 * directory and then opens it. When the screen is opened from an entity, [state] carries that
 * entity.
 */
class NewEntityViewModel(
    savedStateHandle: SavedStateHandle,
    val teamRepository: DirectoryRepository,
) : ViewModel() {

    val args = NewEntityFragmentArgs(
        requireNotNull(savedStateHandle.get<String>("team")) { "Argument \"team\" is missing" },
        savedStateHandle.get<String>("entity"),
    )

    /** True from the button's click until the creation request has answered. */
    var isSubmitting = false

    /** The button is disabled while a creation request runs. */
    val isLoading: Boolean
        get() = isSubmitting

    val form: Form = form {
        +group(FieldBuilderLambda(0) as GroupBuilder.() -> Unit)
        +group {
            +buttonField(
                "new-entity-button",
                StringResource(R.string.save),
                onClick = ::submit,
                init = { enabledCondition = Condition(predicate = FormBuilderLambda(0, this@NewEntityViewModel)) },
            )
        }
    }

    private val _state = MutableStateFlow(NewEntityState(form, null))
    val state: StateFlow<NewEntityState> = _state.asStateFlow()

    /** The snackbar to show; null once consumed. */
    val mutableState = MutableStateFlow<PlSnackbarEvent?>(null)
    val snackbarEvent: Flow<PlSnackbarEvent?> = mutableState.asStateFlow()

    private val effects = Channel<NavEvent>(Channel.BUFFERED)
    val effectFlow: Flow<NavEvent> = effects.receiveAsFlow()

    init {
        val entitySlug = args.entity
        if (entitySlug != null) {
            val key = TeamStoreKey(args.team, entitySlug)
            teamRepository.cacheMissingEntities(args.team, listOf(entitySlug))
            viewModelScope.launch {
                teamRepository.directoryDataSource.entities.observe(key).filterNotNull().collect { entity ->
                    _state.update { NewEntityState(form, entity) }
                }
            }
        }
    }

    /**
     * The button's click: a valid form is submitted once; the button stays disabled until the
     * request has answered.
     */
    fun submit() {
        if (isSubmitting || form.validate().isNotEmpty()) return
        val values = form.allValues()
        isSubmitting = true
        form.getFieldByTag("new-entity-button")?.evaluateEnabled()
        viewModelScope.launch { GetFormValuesCoroutine(this@NewEntityViewModel, values, null).invoke(this) }
    }

    /** A navigation request of the screen: handed to the fragment through [effectFlow]. */
    fun process(event: NavEvent) {
        effects.trySend(event)
    }

    /** The entity was created: the screen closes onto it. */
    internal fun onCreated(entity: Entity) {
        effects.trySend(NavEvent.NavToEntity(args.team, entity.slug))
    }
}
