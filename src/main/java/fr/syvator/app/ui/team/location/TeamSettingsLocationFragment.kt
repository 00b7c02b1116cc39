package fr.syvator.app.ui.team.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.form.pager.AppTheme
import app.ui.nav.LocationSettingsFragmentBase

/**
 * The city search that the account home's workplace tab opens (TeamLocationNavigation, with the
 * team under "team"): [LocationPageContent] on its view model's search; the chosen city goes back
 * to the account home (CityChooseFunction).
 */
class TeamSettingsLocationFragment : LocationSettingsFragmentBase() {

    val viewModel: TeamSettingsLocationViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AppTheme(false) {
                val state by viewModel.uiState.collectAsState()
                LocationPageContent(state, this@TeamSettingsLocationFragment)()
            }
        }
    }
}
