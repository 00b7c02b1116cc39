package fr.syvator.app.ui.team.location

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.compose.rememberNavController
import app.form.pager.AppTheme
import app.ui.nav.LocationActivityBase

/**
 * The modal that UiEvent.Location opens, with the "team" and "isModal" extras that
 * TeamSettingsLocationViewModel reads: the location form and its city search, one back stack
 * for the top bar and the form. It closes once the location is saved or the modal ignored.
 */
class LocationActivity : LocationActivityBase() {

    val viewModel: TeamSettingsLocationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme(false) {
                val navController = rememberNavController()
                val state by viewModel.uiState.collectAsState()
                val snackbar by viewModel.snackbarEvent.collectAsState()
                LaunchedEffect(navController) {
                    viewModel.eventChannel.collect { event ->
                        when (event) {
                            LocationEvent.FinishActivityEvent -> finish()
                            is LocationEvent.OnSearchButtonClickedEvent -> navController.navigate("search")
                        }
                    }
                }
                LaunchedEffect(viewModel) {
                    viewModel.events.collect { finish() }
                }
                LocationScaffoldContent(viewModel::dispatch, navController, viewModel.searchQuery, snackbar, this@LocationActivity, state)()
            }
        }
    }
}
