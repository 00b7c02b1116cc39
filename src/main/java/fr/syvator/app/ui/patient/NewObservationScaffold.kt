/*
 * Wraps the new-observation content in a surface with 4 dp tonal elevation, building a new content
 * instance with the same fragment and state on each composition.
 */
package fr.syvator.app.ui.patient

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp

private class NewObservationScaffold(
    private val fragment: PatientNewObservationFragment,
    private val uiState: State<PatientNewObservationViewModel.State>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Surface(
            tonalElevation = 4.dp,
            content = NewObservationContent(fragment, uiState),
        )
    }
}
