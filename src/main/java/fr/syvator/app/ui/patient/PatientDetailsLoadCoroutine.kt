/*
 * Starts loading an existing patient into the form's view model, launching `LoadPatientAction` in
 * `viewModelScope` so the work is cancelled with it.
 */
package fr.syvator.app.ui.patient

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.ui.patient.LoadPatientAction

internal class PatientDetailsLoadCoroutine(
    private val fragment: PatientDetailsFormFragment,
) {
    operator fun invoke() {
        val vm = fragment.viewModel
        // Only an existing patient has something to load
        if (vm.storeKey != null) {
            vm.viewModelScope.launch {
                LoadPatientAction(vm).loadPatient()
            }
        }
    }
}
