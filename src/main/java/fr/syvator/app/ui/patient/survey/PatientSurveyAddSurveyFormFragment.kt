package fr.syvator.app.ui.patient.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.form.pager.AppTheme
import app.ui2.collectInLaunchedEffect
import dagger.hilt.android.AndroidEntryPoint
import patient.survey.PatientSurveyAddSurveyFormFragmentArgs
import patient.survey.PatientSurveyAddSurveyFormViewModel

/**
 * Fragment hôte qui affiche l'interface Compose d'ajout d'un formulaire de suivi.
 */
@AndroidEntryPoint
class PatientSurveyAddSurveyFormFragment : Fragment() {
    /**
     * Reads the fragment arguments lazily; the first access throws if the fragment was opened
     * without arguments.
     */
    internal val navArgs: PatientSurveyAddSurveyFormFragmentArgs by navArgs()

    /**
     * Scoped to this fragment, so the ViewModel outlives the view and keeps its state across
     * configuration changes.
     */
    private val viewModel: PatientSurveyAddSurveyFormViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val formDataState = viewModel.formDataState.collectAsStateWithLifecycle().value
                val dispatch = viewModel::process
                // A created survey opens its screen; a failed creation pops the back stack.
                viewModel.formStoreFlow.collectInLaunchedEffect { AddSurveyNavigationJob(it, this@PatientSurveyAddSurveyFormFragment)() }

                AppTheme(false) {
                    AddSurveyFormScaffoldContent(
                        formDispatch = viewModel::process,
                        onErrorState = {}
                    )
                }
            }
        }
    }
}
