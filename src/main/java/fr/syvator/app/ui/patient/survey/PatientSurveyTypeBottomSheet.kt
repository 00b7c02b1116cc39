/*
 * Hosts the survey-type picker as a modal bottom sheet whose view is a Compose tree. The view
 * model's UI state is collected and handed to the scaffold together with the sheet itself. This
 * lets the rows further down read the sheet's navigation arguments, post a fragment result and
 * dismiss the sheet.
 */
package fr.syvator.app.ui.patient.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import app.form.pager.AppTheme
import patient.survey.PatientSurveyTypeBottomSheetArgs
import patient.survey.PatientSurveyTypeBottomSheetViewModel
import app.hilt.base.ModalBottomSheet

class PatientSurveyTypeBottomSheet : ModalBottomSheet() {

    /**
     * Scoped to this sheet fragment by the default owner of viewModels(), so its state lasts as
     * long as the sheet.
     */
    val viewModel: PatientSurveyTypeBottomSheetViewModel by viewModels()
    val navArgs: PatientSurveyTypeBottomSheetArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // Recomposes on each new state and pauses collection while the lifecycle is below
            // STARTED.
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            AppTheme(false) {
                TypeBottomSheetScaffold(
                    state = uiState,
                    sheet = this@PatientSurveyTypeBottomSheet
                )()
            }
        }
    }
}
