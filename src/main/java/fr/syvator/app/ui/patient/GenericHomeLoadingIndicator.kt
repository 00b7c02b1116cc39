package fr.syvator.app.ui.patient

import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.ui.patient.patientsScreen

internal class GenericHomeLoadingIndicator(
    private val fragment: PatientsGenericHomeFragment,
    private val isLoading: State<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The button exists only while the state is true (the fragment passes "may create
        // patients"). Tapping it opens the patient creation form.
        if (isLoading.value) {
            FloatingActionButton(
                onClick = remember(fragment) { fragment::onCreatePatient },
                content = patientsScreen,
            )
        }
    }
}
