/*
 * Builds a team-and-type store key from the navigation arguments and exposes a state holding a
 * template name. Only for the partner-urgence-med type does init start two coroutines in the view
 * model scope. One asks the repository to load the template, and the other collects the data
 * source's template flow for that key as previous/current pairs. The collector writes each
 * non-null template's slug into the state and requests a reload when a present template turns
 * null. For other types, the state keeps its null name.
 */
package patient.survey

import fr.syvator.app.domain.entities.form.Template
import app.repository.PatientSurveyRepository
import app.storage.SearchListInvalidationBus
import fr.syvator.app.store.TeamStoreKey
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ui2.EventDispatcher
import app.flow.withPrevious

class PatientSurveyViewModel(
    savedStateHandle: SavedStateHandle, internal val patientSurveyRepository: PatientSurveyRepository,
    internal val searchListInvalidationBus: SearchListInvalidationBus,
) : ViewModel(), EventDispatcher<Unit> {
    internal val surveyArgs = PatientSurveyFragmentArgs.fromSavedStateHandle(savedStateHandle)
    
    internal val storeKey = TeamStoreKey(
        surveyArgs.team, surveyArgs.type
    )
    
    /**
     * Starts with no template name, and only the collector below replaces it.
     */
    private val uiState = MutableStateFlow(TemplateState(templateName = null))
    val state = uiState.asStateFlow()
    
    val effect = MutableSharedFlow<Unit>().onSubscription { }
    
    override fun dispatch(event: Unit) {
    
    }
    
    init {
        if (surveyArgs.type == "partner-urgence-med") {
            viewModelScope.launch {
                patientSurveyRepository.loadPatientTemplate(storeKey)
            }
            
            viewModelScope.launch {
                // Pairing each emission with the one before lets the collector tell a template
                // disappearing apart from one that was never there.
                patientSurveyRepository.patientSurveyDataSource.templateFlow(storeKey).withPrevious().collect(
                    SurveyTemplateCollector(
                        this@PatientSurveyViewModel
                    )
                )
            }
        }
    }
    
    // Receives (previous, current) template pairs
    private class SurveyTemplateCollector(
        private val viewModel: PatientSurveyViewModel,
    ) : FlowCollector<Pair<Template?, Template?>> {
        override suspend fun emit(value: Pair<Template?, Template?>) = handleTemplate(value)
        
        suspend fun handleTemplate(pair: Pair<Template?, Template?>) {
            val (previousTemplate, _) = pair
            
            val templateSelected = pair.second
            
            // A template that existed and is now null triggers a fresh load; a null followed by
            // null does not.
            if (previousTemplate != null && templateSelected == null) {
                viewModel.patientSurveyRepository.loadPatientTemplate(viewModel.storeKey)
            }
            
            // Replaces the whole state with the new slug, so a null current template leaves the
            // last name in place.
            templateSelected?.let { template ->
                viewModel.uiState.update {
                    TemplateState(
                        templateName = template.slug,
                    )
                }
            }
            
        }
    }
}
