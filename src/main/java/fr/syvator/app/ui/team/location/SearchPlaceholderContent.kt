package fr.syvator.app.ui.team.location

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.ui.nav.LocationState
import locationform.CityPicker

/**
 * The "search" route of the location modal (LocationNavBuilder): the city search below the top
 * bar; the chosen city goes to the form through [onSearch] and the modal goes back to the form.
 */
@Composable
fun SearchPlaceholderContent(
    state: LocationState,
    paddingValues: PaddingValues,
    onSearch: (LocationModalEvent) -> Unit,
    navController: NavHostController,
) {
    Box(modifier = Modifier.padding(paddingValues)) {
        CityPicker(viewModel = state) { city ->
            onSearch(LocationModalEvent.AddFullCityEvent(city))
            navController.popBackStack()
        }
    }
}
