/*
 * Shows a Compose form in a fragment. The view model's UI state is collected and drawn by
 * DefinitionList, which gets the user slug from the navigation arguments and the view model's
 * toggle, save and delete functions as callbacks. Once the state's save result is a success, the
 * fragment leaves itself by navigating up.
 */
package fr.syvator.app.ui.team.ums

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.form.pager.AppTheme
import team.ums.HiltTeamSettingsFragmentBase
import team.ums.MedicalShareFormFragmentArgs
import results.Outcome

class TeamSettingsMedicalShareFormFragment : HiltTeamSettingsFragmentBase() {

    /**
     * These hold Lazy objects and are only resolved on their first .value access during
     * composition, when the fragment is attached.
     */
    val navArgsLazy = navArgs<MedicalShareFormFragmentArgs>()
    val settingsViewModelLazy = viewModels<TeamSettingsMedicalShareFormViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(requireContext()).apply {
        setContent {
            val uiState by settingsViewModelLazy.value.uiStateFlow.collectAsState()
            // Leave the form once saving has succeeded.
            if(uiState.saveResult is Outcome.OutcomeSuccess<*>) {
                // Keyed on Unit, the effect starts once while this branch stays composed, so later
                // recompositions do not call navigateUp again.
                LaunchedEffect(Unit) { findNavController().navigateUp() }
            }
            AppTheme(false) {
                Surface {
                    DefinitionList(
                        uiState,
                        navArgsLazy.value.userSlug,
                        settingsViewModelLazy.value::toggleDefinition,
                        settingsViewModelLazy.value::save,
                        settingsViewModelLazy.value::delete
                    )
                }
            }
        }
    }

}
