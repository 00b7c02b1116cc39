package fr.syvator.app.ui.team.location

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.ui.nav.LocationComposableSingletons

/**
 * The location modal's top bar (LocationScaffoldContent). On the form its close button ignores
 * the modal ([onEvent]); on the city search its back arrow empties the search text
 * ([searchQuery]) and goes back to the form.
 */
class LocationScaffold(
    private val onEvent: (LocationModalEvent) -> Unit,
    private val navController: NavHostController,
    private val searchQuery: MutableState<TextFieldValue>,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        val entry by navController.currentBackStackEntryAsState()
        val searching = entry?.destination?.route == "search"
        TopAppBar(
            title = LocationComposableSingletons.labelLambda,
            navigationIcon = {
                IconButton(onClick = {
                    if (searching) {
                        searchQuery.value = TextFieldValue()
                        navController.popBackStack()
                    } else {
                        onEvent(LocationModalEvent.IgnoreLocationModalEvent)
                    }
                }) {
                    if (searching) LocationComposableSingletons.searchIconLambda() else LocationComposableSingletons.homeIconLambda()
                }
            },
        )
    }
}
