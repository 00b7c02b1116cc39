package app.ui.actions

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.conference.collectStateOnce
import app.hilt.newentity.NewEntityFragmentArgs
import app.repository.DirectoryRepository
import app.ui2.PlSnackbarEvent
import app.ui2.StateMachine
import fr.syvator.app.domain.entities.EditEntityRequest
import fr.syvator.app.domain.entities.Entity
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.dsl.form
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CareTeamViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val repository: DirectoryRepository
) : ViewModel(), StateMachine<ArchiveAction> {
    // Navigation arguments: "team" is required and non-null, "entity" is required but nullable.
    val entityKey = run {
        // contains() is checked before get() so that a missing key and a key explicitly set to
        // null raise different errors.
        if (!savedStateHandle.contains("team")) {
            throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
        }
        val team = savedStateHandle.get<String>("team")
            ?: throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value")
        if (!savedStateHandle.contains("entity")) {
            throw IllegalArgumentException("Required argument \"entity\" is missing and does not have an android:defaultValue")
        }
        // "entity" may be null. Actions that need it then do nothing, through the entity?.let
        // checks below.
        val entity = savedStateHandle.get<String>("entity")
        NewEntityFragmentArgs(team, entity)
    }

    val savingState = mutableStateOf(false)

    /**
     * busy is a plain var and not observable, so this is re-read only when setSubmitting calls
     * evaluateEnabled.
     */
    val buttonCondition = Condition {
        !busy
    }

    private var busy = false


    /**
     * State is built in a composition. A new entity value relaunches the name coroutine. The sync
     * coroutine restarts only when entityKey.entity changes.
     */
    val viewState: StateFlow<ArchiveState> = collectStateOnce {
        val entityState = produceState<Entity?>(initialValue = null) {
            entityStateCollectorCoroutine(this, this@CareTeamViewModel)
        }

        LaunchedEffect(key1 = entityKey.entity) {
            CareTeamSyncCoroutine(this@CareTeamViewModel)
        }

        LaunchedEffect(entityState.value) {
            CareTeamNameCoroutine(this@CareTeamViewModel, entityState)
        }
        ArchiveState(
            entityState.value, savingState.value
        )
    }


    val uiState = MutableStateFlow<PlSnackbarEvent?>(null)
    val uiStateFlow = uiState.asStateFlow()

    val eventChannel = MutableSharedFlow<ArchiveEvent>()
    val eventsFlow = eventChannel.asSharedFlow()

    val form = form {
        row {
            field(
                TagField(
                    tag = "new-team-name",
                    appearance = {
                        LabelFieldAppearance.default().copy(
                            textStyle = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold)
                        )
                    },
                    name = "title",
                    text = "Create a care team",
                ),
            )
        }
        block("entity info") {
            field(
                TextField(
                    title = "care team name field",
                    id = "newTeamName",
                    value = "",
                    tag = "Enter care team's name",
                    appearance = {
                        LabelFieldAppearance.default().copy(
                            textStyle = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold)
                        )
                    }
                )
            )

            field(
                ButtonField(
                    buttonText = "Create care team",
                    tag = "button-field",
                    appearance = {
                        ButtonFieldAppearance(
                            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error)
                        )
                    },
                    enabled = buttonCondition
                ) {
                    click {
                        // busy is checked again because the enabled state changes only on
                        // evaluateEnabled. The request is sent only when validate() returns an
                        // empty result.
                        if (busy.not() && form.validate().isEmpty()) {
                            entityKey.entity?.let{ entity ->
                                val name = form.allValues()["newTeamName"] as String
                                val request = EditEntityRequest.EditEntity(name)
                                // Set before launching, so a second click that arrives before the
                                // coroutine runs is already rejected.
                                setSubmitting(true)
                                viewModelScope.launch {
                                    editEntityCoroutine(this@CareTeamViewModel,entity, request)
                                }
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Updates the guard and re-evaluates the button's enabled condition. The tag must match the
     * ButtonField's "button-field".
     */
    fun setSubmitting(newValue: Boolean) {
        busy = newValue
        form.getFieldByTag("button-field")?.evaluateEnabled()
    }

    override fun onEvent(event: ArchiveAction) {
        when (event) {
            ArchiveAction.OnArchive -> {
                // This is the same busy guard as the form button, so an archive cannot start while
                // an edit is submitting, or the reverse.
                if (busy.not()) {
                    entityKey.entity?.let { entity ->
                        setSubmitting(true)
                        viewModelScope.launch {
                            archiveEntityCoroutine(
                                viewModel = this@CareTeamViewModel,
                                entityId = entity,
                            )
                        }
                    }
                }
            }

            ArchiveAction.OnCancelArchive -> {
                // Only savingState is reset here. busy and the button's enabled state are left
                // unchanged.
                savingState.value = false
            }
        }

    }

}
