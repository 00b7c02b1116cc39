/*
 * Lays out the bottom area of the new-observation screen: a full-width column, padded by 8 dp plus
 * the navigation bar height, holds one button that calls the observation view model's
 * assignObservation.
 */
package fr.syvator.app.ui.patient

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.patient.assignButton

internal class NewObservationContent(
    private val fragment: PatientNewObservationFragment,
    private val uiState: State<PatientNewObservationViewModel.State>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .padding(
                    bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                ),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            // The view model is fetched from the fragment on each composition, and the click
            // reference is rebuilt only when a different instance comes back.
            val viewModel = fragment.getObservationViewModel()
            Button(
                onClick = remember(viewModel) { viewModel::assignObservation },
                enabled = with(uiState.value) {
                    // The button is enabled only while no assignment is loading and a patient is
                    // set: assignLoading false with a patient enables it, and either condition
                    // failing disables it.
                    !assignLoading && patient != null
                },
                content = assignButton
            )
        }
    }
}
