/*
 * Drives a care-team screen from navigation arguments holding team and entity ids. viewState
 * composes an ArchiveState from the stored entity and the archive-confirmation flag, while form
 * holds a name input, a save button and an archive button. Saving goes through editEntity and
 * archiving through dispatch(OnArchive), each launching a top-level coroutine. A plain busy flag,
 * set via setSubmitting, blocks overlapping requests and disables both buttons. Failures surface
 * through uiState as snackbar events, and a successful archive emits PopBackStack on eventChannel.
 */
package app.ui.actions

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.conference.collectStateOnce
import app.fields.MaxLengthRule
import app.hilt.newentity.NewEntityFragmentArgs
import app.repository.DirectoryRepository
import app.text.StringResource
import app.ui2.PlSnackbarEvent
import app.ui2.StateMachine
import fr.syvator.app.R
import fr.syvator.app.domain.entities.EditEntityRequest
import fr.syvator.app.domain.entities.Entity
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.form
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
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
        if (!savedStateHandle.contains("team")) {
            throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
        }
        val team = savedStateHandle.get<String>("team")
            ?: throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value")
        if (!savedStateHandle.contains("entity")) {
            throw IllegalArgumentException("Required argument \"entity\" is missing and does not have an android:defaultValue")
        }
        // A null entity is allowed here; editEntity, dispatch and the entity collector then do
        // nothing.
        val entity = savedStateHandle.get<String>("entity")
        NewEntityFragmentArgs(team, entity)
    }

    /**
     * True while the archive confirmation is shown; set by the archive button, cleared by
     * OnCancelArchive and at the end of every archive attempt.
     */
    val savingState = mutableStateOf(false)

    /**
     * Reads busy on each evaluation; since busy is a plain field, the buttons only see a change
     * when setSubmitting calls evaluateEnabled.
     */
    val buttonCondition = Condition {
        !busy
    }

    /**
     * Guard against overlapping edit or archive requests; write it only through setSubmitting so
     * the buttons stay in step.
     */
    private var busy = false


    val viewState: StateFlow<ArchiveState> = collectStateOnce {
        // Starts as null and is filled by the collector coroutine, which leaves it null when there
        // is no entity id.
        val entityState = produceState<Entity?>(initialValue = null) {
            entityStateCollectorCoroutine(this, this@CareTeamViewModel)
        }

        // entityKey.entity is a fixed value, so this sync runs when the block first composes and
        // is not restarted by its key.
        LaunchedEffect(key1 = entityKey.entity) {
            CareTeamSyncCoroutine(this@CareTeamViewModel).run()
        }

        // Restarted, cancelling the previous run, each time the observed entity changes, including
        // the first null value.
        LaunchedEffect(entityState.value) {
            CareTeamNameCoroutine(this@CareTeamViewModel, entityState).run()
        }
        // Reading savingState.value here makes a change to the confirmation flag produce a new
        // ArchiveState, as does a new entity value.
        ArchiveState(
            entityState.value, savingState.value
        )
    }


    val uiState = MutableStateFlow<PlSnackbarEvent?>(null)
    val uiStateFlow = uiState.asStateFlow()

    /**
     * No replay or buffer: an event emitted while nothing collects eventsFlow is dropped, and emit
     * suspends until current collectors take it.
     */
    val eventChannel = MutableSharedFlow<ArchiveEvent>()
    val eventsFlow = eventChannel.asSharedFlow()

    /**
     * Re-expressed on the project's form DSL: a heading, then the name input with the save button,
     * then the archive button, which opens the confirmation (savingState).
     */
    val form: Form = form {
        +group {
            +label(
                tag = "new-team-name",
                label = StringResource("Create a care team"),
                appearance = TeamNameLabelAppearance,
            )
        }
        +group {
            tag = "entity info"
            +input(
                tag = "newTeamName",
                label = StringResource("care team name field"),
                placeholder = StringResource("Enter care team's name"),
            ) {
                // Checked by form.validate() in editEntity; a name longer than 150 characters
                // blocks the save.
                addRule(MaxLengthRule(150))
            }

            +buttonField(
                tag = "button-field",
                title = StringResource("Create care team"),
                appearance = ButtonAppearanceFactory,
                onClick = ::editEntity,
            ) {
                enabledCondition = buttonCondition
            }
        }
        +group {
            tag = "entity archive"
            +label(
                label = StringResource(R.string.medical_team_informations_archive_label),
                appearance = LabelAppearanceSecond,
            )
            +buttonField(
                tag = "archive-button-field",
                title = StringResource(R.string.medical_team_specific_care_team_archive_button),
                appearance = ButtonAppearanceFactory,
                onClick = { savingState.value = true },
            ) {
                enabledCondition = buttonCondition
            }
        }
    }

    /** The save button's click. */
    fun editEntity() {
        // An empty validate() result is taken as a valid form; busy stops a second save while one
        // is in flight.
        if (busy.not() && form.validate().isEmpty()) {
            entityKey.entity?.let{ entity ->
                val name = form.allValues()["newTeamName"] as String
                val request = EditEntityRequest.EditEntity(name)
                // Set before launching so both buttons are disabled before the coroutine starts;
                // editEntityCoroutine clears it on either outcome.
                setSubmitting(true)
                viewModelScope.launch {
                    editEntityCoroutine(this@CareTeamViewModel,entity, request)
                }
            }
        }
    }

    /**
     * Updates the guard and re-evaluates the buttons' enabled condition. The tags must match the
     * ButtonFields' "button-field" and "archive-button-field".
     */
    fun setSubmitting(newValue: Boolean) {
        // Order matters: busy must change before re-evaluation, since buttonCondition reads it; an
        // unknown tag is skipped by the safe call.
        busy = newValue
        form.getFieldByTag("button-field")?.evaluateEnabled()
        form.getFieldByTag("archive-button-field")?.evaluateEnabled()
    }

    override fun dispatch(event: ArchiveAction) {
        when (event) {
            ArchiveAction.OnArchive -> {
                // Same guard as editEntity; with no entity id the action is ignored and the
                // confirmation stays open.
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
                savingState.value = false
            }
        }

    }

    companion object {
        /** The heading's look: titleMedium in semi-bold. */
        val TeamNameLabelAppearance: @Composable () -> LabelFieldAppearance = {
            LabelFieldAppearance.default().copy(
                textStyle = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold)
            )
        }

        /** The archive section's text. */
        val LabelAppearanceSecond: @Composable () -> LabelFieldAppearance = LabelFieldAppearance.default

        /** Buttons in the error colour. */
        val ButtonAppearanceFactory: @Composable () -> ButtonFieldAppearance = {
            ButtonFieldAppearance(
                buttonColors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error)
            )
        }
    }
}
