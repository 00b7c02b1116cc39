package fr.syvator.app.ui.directory.newentity

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.produceState
import app.conference.collectStateOnce
import app.hilt.newentity.ButtonAppearanceProvider
import app.hilt.newentity.EntityStateCollector
import app.hilt.newentity.FieldBuilderLambda
import app.hilt.newentity.FormBuilderLambda
import app.hilt.newentity.NewEntityFragmentArgs
import app.hilt.newentity.NewEntityState
import app.repository.DirectoryRepository
import app.text.StringResource
import app.ui2.PlSnackbarEvent
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Entity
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
import kotlinx.coroutines.flow.receiveAsFlow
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
                appearance = ButtonAppearanceProvider,
                onClick = ::submit,
                init = { enabledCondition = Condition(predicate = FormBuilderLambda(0, this@NewEntityViewModel)) },
            )
        }
    }

    /** The form and the entity the screen was opened from (EntityStateCollector), as CareTeamViewModel builds its state. */
    val state: StateFlow<NewEntityState> = collectStateOnce {
        val entity = produceState<Entity?>(initialValue = null) { EntityStateCollector(this@NewEntityViewModel)(this) }
        NewEntityState(form, entity.value)
    }

    /** The snackbar to show; null once consumed. */
    val mutableState = MutableStateFlow<PlSnackbarEvent?>(null)
    val snackbarEvent: Flow<PlSnackbarEvent?> = mutableState.asStateFlow()

    private val effects = Channel<NavEvent>(Channel.BUFFERED)
    val effectFlow: Flow<NavEvent> = effects.receiveAsFlow()

    init {
        val entitySlug = args.entity
        if (entitySlug != null) {
            teamRepository.cacheMissingEntities(args.team, listOf(entitySlug))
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
