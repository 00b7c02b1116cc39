/*
 * Backs a bottom sheet that shows module definitions for a team. It reads team and type from the
 * saved state, and at creation runs ApiGetModuleDefinitionsContinuation for the team through
 * runInDispatcher. A successful result is copied into the private mutable state, which the screen
 * observes read-only as uiState.
 */
package patient.survey

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.ApiGetModuleDefinitionsContinuation
import app.repository.PatientSurveyRepository
import app.repository.runInDispatcher
import results.Outcome
import app.ui2.EventDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PatientSurveyTypeBottomSheetViewModel(
    private val patientSurveyRepository: PatientSurveyRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), EventDispatcher<Unit> {
    /**
     * Both arguments must be present and non-null, or construction fails. Of the two, only team is
     * passed to the request below.
     */
    private val typeArgs = run {
        if (!savedStateHandle.contains("team")) {
            throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
        }
        val team = savedStateHandle.get<String>("team")
            ?: throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value")
        if (!savedStateHandle.contains("type")) {
            throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
        }
        val type = savedStateHandle.get<String>("type")
            ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
        PatientSurveyTypeBottomSheetArgs(team, type)
    }

    private val sharing = SharingStarted.Eagerly

    private val mutableState = MutableStateFlow(PatientSurveyModulesState())
    val uiState = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            // The request starts once, when the view model is created, and is cancelled if the
            // view model is cleared first.
            val result = patientSurveyRepository.runInDispatcher(ApiGetModuleDefinitionsContinuation(patientSurveyRepository, typeArgs.team))
            // On OutcomeError the state keeps its default PatientSurveyModulesState(), and no
            // error is exposed to the screen.
            when (result) {
                is Outcome.OutcomeError -> Unit
                is Outcome.OutcomeSuccess -> mutableState.update { it.copy(modules = result.data) }
            }
        }
    }

    /**
     * Events are accepted but have no effect.
     */
    override fun dispatch(event: Unit) {
    }
}
