/*
 * Hosts the survey form screen in Compose. The view model's state and its latest snackbar event
 * are collected with lifecycle awareness and handed to PatientSurveyDetailsFormContent, whose user
 * actions go back to the view model's process. Every value emitted on the view model's event flow
 * pops this fragment off the navigation back stack.
 */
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
import patient.survey.PatientSurveyDetailsFormFragmentArgs
import patient.survey.HiltDetailsFormFragment

/**
 * Fragment hôte qui affiche l'interface Compose du formulaire de suivi.
 */
@AndroidEntryPoint
class PatientSurveyDetailsFormFragment : HiltDetailsFormFragment() {
    private val navArgs: PatientSurveyDetailsFormFragmentArgs by navArgs()

    internal val viewModel: PatientSurveyDetailsFormViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val state = viewModel.state.collectAsStateWithLifecycle().value
                // This is null until the snackbar flow first emits, so the content must accept
                // having no snackbar to show.
                val snackbarEvent = viewModel.snackbarFlow.collectAsStateWithLifecycle(initialValue = null).value
                val dispatch = viewModel::process
                // The emitted value is ignored, so any event closes the screen whatever its kind.
                viewModel.eventFlow.collectInLaunchedEffect { findNavController().popBackStack() }

                AppTheme(false) {
                    PatientSurveyDetailsFormContent(
                        snackbarEvent = snackbarEvent,
                        onDispatch = viewModel::process,
                        state = state
                    )
                }
            }
        }
    }
}
