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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.SealedFormEvents
import io.github.brarotro.kotoseform.compose.FormScreen
import io.github.brarotro.kotoseform.compose.LocalForm
import patient.survey.HiltAddSurveyFormFragment
import patient.survey.PatientSurveyAddSurveyFormFragmentArgs
import patient.survey.PatientSurveyAddSurveyFormViewModel

/**
 * Fragment hôte qui affiche l'interface Compose d'ajout d'un formulaire de suivi.
 */
@AndroidEntryPoint
class PatientSurveyAddSurveyFormFragment : HiltAddSurveyFormFragment() {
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
    /**
     * The add-survey form filling the screen (the view model's form); the form's events go to
     * [formDispatch]. [onErrorState] is taken as the call passes it: nothing here reports an error
     * state (a failed creation pops the screen through AddSurveyNavigationJob).
     */
    @Composable
    internal fun AddSurveyFormScaffoldContent(
        formDispatch: (SealedFormEvents) -> Unit,
        onErrorState: () -> Unit,
    ) {
        Scaffold { padding ->
            CompositionLocalProvider(LocalForm provides viewModel.form) {
                FormScreen(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = padding,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    onSealedEvent = formDispatch,
                )
            }
        }
    }
}
