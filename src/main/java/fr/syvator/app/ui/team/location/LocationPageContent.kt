/*
 * Full-screen page for the settings location fragment that wraps the city picker in a Surface.
 */
package fr.syvator.app.ui.team.location

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.nav.LocationState

class LocationPageContent(
    private val viewModel: LocationState,
    private val fragment: TeamSettingsLocationFragment
) {
    @Composable
    operator fun invoke() {
        Surface(modifier = Modifier.fillMaxSize()) {
            // Built anew on each recomposition and invoked at once; the callback it creates is
            // remembered inside.
            CityPickerContent(viewModel, fragment)()
        }
    }
}
