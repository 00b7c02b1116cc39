/*
 * Hosts the survey details screen in Compose. It loads the details once, then renders the view
 * model's UI state together with a search list keyed to the team and patient, and sends user
 * actions to the view model's process. Each event from the view model pops the back stack of the
 * navigation controller when one is found.
 */
package fr.syvator.app.ui.patient.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import patient.survey.HiltDetailsFragment
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import app.flow.getNavigationController
import app.form.pager.AppTheme
import app.inject.ComponentSupplier
import app.navigation2.Router
import app.ui.search.SearchListViewModel
import app.ui2.collectInLaunchedEffect
import dagger.hilt.android.AndroidEntryPoint
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.store.TeamStoreKey
import javax.inject.Inject
import patient.survey.PatientSurveyDetailsFragmentArgs

@AndroidEntryPoint
class PatientSurveyDetailsFragment : HiltDetailsFragment() {
    @Inject
    lateinit var router: Router

    internal val navArgs: PatientSurveyDetailsFragmentArgs by navArgs()

    private val viewModel: PatientSurveyDetailsViewModel by viewModels()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                val state = viewModel.uiState.collectAsStateWithLifecycle().value
                val dispatch = viewModel::process
                // The callback runs only when no SearchListViewModel exists yet in the store, so
                // the patient's surveys list is keyed by that first creation only.
                val searchViewModel = hiltViewModel<SearchListViewModel, SearchListViewModel.Factory>(
                    creationCallback = { factory -> factory.create(navArgs.team, TeamStoreKey(navArgs.team, navArgs.patientSlug), null, SearchListIdentifier.PatientSurveyGenericDetailsSurvey) }
                )
                // Because of the ?. call, nothing happens when getNavigationController returns
                // null.
                viewModel.events.collectInLaunchedEffect { getNavigationController()?.popBackStack() }
                // Keyed on Unit, so load runs when this composition first starts, not on each
                // recomposition. A recreated view builds a new composition and loads again.
                LaunchedEffect(Unit) {
                    viewModel.load()
                }

                AppTheme(false) {
                    // Both the fragment and the ComposeView being built (this@apply) are handed to
                    // the content along with the search list view model.
                    SurveyDetailsContent(
                        state = state,
                        owner = searchViewModel,
                        fragment = this@PatientSurveyDetailsFragment,
                        onAction = dispatch,
                        composeView = this@apply,
                    )
                }
            }
        }

        return composeView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
