/*
 * Drives a form that picks which medical share definitions a team member receives. Creation reads
 * the team, user slug and preselected definition slugs from saved state, seeds the UI state, then
 * collects two repository flows: one fills in the user, the other supplies the available
 * definitions and, when nothing was preselected, selects them all. Row taps toggle slugs in the
 * selection, and save and delete both go through setUmsTo, which stores the returned Outcome in
 * the state. The argument init block must stay above the state init block, because Kotlin runs
 * initializers in declaration order and the second one reads teamArgs.
 */
package fr.syvator.app.ui.team.ums

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.UmsDefinition
import fr.syvator.app.domain.entities.ums.UmsRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import team.ums.MedicalShareFormFragmentArgs
import app.repository.UmsSetAction
import app.repository.UserMedicalShareRepository
import app.repository.UserRepository
import repository.runInDispatcher
import results.Outcome
import util.toListOf

class TeamSettingsMedicalShareFormViewModel(
    savedStateHandle: SavedStateHandle,
    private val userMedicalShareRepository: UserMedicalShareRepository,
    private val userRepository: UserRepository,
) : ViewModel() {
    /**
     * Assigned once in the first init block, so anything declared below it can rely on it.
     */
    private val teamArgs: MedicalShareFormFragmentArgs

    // Reads the navigation arguments from the saved state
    init {
        if (!savedStateHandle.contains("team")) {
            throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
        }
        val team = savedStateHandle.get<String>("team")
            ?: throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value")
        if (!savedStateHandle.contains("userSlug")) {
            throw IllegalArgumentException("Required argument \"userSlug\" is missing and does not have an android:defaultValue")
        }
        val userSlug = savedStateHandle.get<String>("userSlug")
            ?: throw IllegalArgumentException("Argument \"userSlug\" is marked as non-null but was passed a null value")
        if (!savedStateHandle.contains("definitionSlugs")) {
            throw IllegalArgumentException("Required argument \"definitionSlugs\" is missing and does not have an android:defaultValue")
        }
        val definitionSlugs = savedStateHandle.get<Array<String>>("definitionSlugs")
            ?: throw IllegalArgumentException("Argument \"definitionSlugs\" is marked as non-null but was passed a null value")
        teamArgs = MedicalShareFormFragmentArgs(team, userSlug, definitionSlugs)
    }

    private val uiState: MutableStateFlow<UiState>

    val uiStateFlow: StateFlow<UiState>

    init {
        // An empty array becomes null, meaning no existing share: delete is then disabled and
        // editMode is on. With ["a"], the selection is ["a"], delete and save are enabled, and
        // editMode is off.
        val userSelectedDefinitions = teamArgs.definitionSlugs.toList().ifEmpty { null }
        uiState = MutableStateFlow(
            UiState(
                selectedDefinitions = userSelectedDefinitions,
                availableDefinitions = emptyList(),
                isDeleteButtonEnabled = userSelectedDefinitions != null,
                isSaveButtonEnabled = !userSelectedDefinitions.isNullOrEmpty(),
                editMode = userSelectedDefinitions == null,
            )
        )
        uiStateFlow = uiState.asStateFlow()

        // The two inner launches collect concurrently and stop when viewModelScope is cancelled.
        viewModelScope.launch {
            launch {
                userRepository.getUsers(
                    team = teamArgs.team,
                    userIds = teamArgs.userSlug.toListOf(),
                ).collectLatest {
                    // The user stays null when no returned user has a matching slug.
                    uiState.update { currentUiState -> currentUiState.copy(user = it.firstOrNull { user -> user.slug == teamArgs.userSlug }) }
                }
            }
            launch {
                userMedicalShareRepository.getTeamFlow(teamArgs.team).collectLatest {
                    uiState.update { currentUiState ->
                        val selectedDefinitions = currentUiState.selectedDefinitions ?: it.map { ums -> ums.slug }
                        currentUiState.copy(
                            selectedDefinitions = selectedDefinitions,
                            availableDefinitions = it,
                            isSaveButtonEnabled = selectedDefinitions.isNotEmpty(),
                        )
                    }
                }
            }
        }
    }

    fun setUmsTo(slugs: List<String>) {
        // Ignores taps while a save is in flight. loading is set before the launch, so a second
        // tap returns here.
        if (uiState.value.loading) return
        // Clears the previous result so the form only reacts to the outcome of this request.
        uiState.update { it.copy(saveResult = null, loading = true) }
        viewModelScope.launch {
            val saveResult = userMedicalShareRepository.runInDispatcher(
                UmsSetAction(
                    userMedicalShareRepository,
                    teamArgs.team,
                    UmsRequest(teamArgs.userSlug, slugs)
                )
            )
            // Stores whatever Outcome came back, success or failure, and re-enables saving.
            uiState.update { it.copy(saveResult = saveResult, loading = false) }
        }
    }

    /**
     * A null selectedDefinitions means not yet decided, which differs from an empty selection.
     */
    data class UiState(
        val user: FullUser? = null,
        val selectedDefinitions: List<String>? = null,
        val availableDefinitions: List<UmsDefinition> = emptyList(),
        val isDeleteButtonEnabled: Boolean = false,
        val isSaveButtonEnabled: Boolean = false,
        val editMode: Boolean = false,
        val saveResult: Outcome<Unit>? = null,
        val loading: Boolean = false,
    )


    /**
     * The form's tap on [slug]'s row (TeamSettingsMedicalShareFormFragment): the definition leaves
     * the selection when it is in it, else joins it; saving is offered while something is selected.
     */
    fun toggleDefinition(slug: String) {
        uiState.update {
            val selected = it.selectedDefinitions.orEmpty()
            // With [a, b], toggling b gives [a], and toggling c gives [a, b, c].
            val selectedDefinitions = if (slug in selected) selected - slug else selected + slug
            it.copy(selectedDefinitions = selectedDefinitions, isSaveButtonEnabled = selectedDefinitions.isNotEmpty())
        }
    }

    /** The form's save or share button: shares the selected definitions with the user. */
    fun save() = setUmsTo(uiState.value.selectedDefinitions.orEmpty())

    /** The form's delete button: the user is left with no definition shared. */
    fun delete() = setUmsTo(emptyList())
}
