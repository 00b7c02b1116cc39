/*
 * Exposes a Boolean flow telling whether each list the user repository emits for the saved-state
 * team contains the string "patient-creation".
 */
package app.ui.patient

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.repository.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PatientsGenericHomeViewModel(savedStateHandle: SavedStateHandle, userRepository:
    UserRepository) : ViewModel() {
    /**
     * This must stay above patientCreatedFlow, because properties initialize in declaration order
     * and the flow reads args.team. A missing or null team throws while the ViewModel is being
     * built.
     */
    private val args = run {
        if (!savedStateHandle.contains("team")) {
            throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
        }
        val team = savedStateHandle.get<String>("team")
            ?: throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value")
        PatientsGenericHomeFragmentArgs(team)
    }
    val patientCreatedFlow: Flow<Boolean> = PatientCreatedFlow(userRepository.observeTeam(args.team))

    /**
     * This is a cold flow: each collect starts a new repository collection and maps every list to
     * one Boolean, keeping repeats. For example, ["a"] then ["patient-creation"] emits false, then
     * true.
     */
    private class PatientCreatedFlow(private val upstream: Flow<List<String>>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(PatientCreatedFilter(collector))
        }
    
        private class PatientCreatedFilter(private val collector: FlowCollector<Boolean>) : FlowCollector<List<String>> {
            override suspend fun emit(value: List<String>) {
                val patientCreated = "patient-creation" in value
                collector.emit(patientCreated)
            }
        }
    }
}
