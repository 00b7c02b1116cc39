/*
 * Shows the city picker and routes its choice through CityChooseFunction, which hands the city
 * back and pops the navigation stack.
 */
package fr.syvator.app.ui.team.location

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import locationform.CityPicker
import app.ui.nav.LocationState

class CityPickerContent(
    private val viewModel: LocationState,
    private val fragment: TeamSettingsLocationFragment
) {
    @Composable
    operator fun invoke() {
        // Kept across recompositions until the fragment changes.
        val onCityChoose: (Pair<String, String>) -> Unit = remember(fragment) {
            CityChooseFunction(fragment)
        }

        CityPicker(
            viewModel = viewModel,
            onCityChoose = onCityChoose
        )
    }
}
