/*
 * Lists a team's survey patients in Compose, using the team and survey type from the navigation
 * arguments. The view delegates to PatientSurveyContentLambda, while UrgenceMedScreen pairs the
 * fragment-scoped PatientSurveyViewModel, whose template state feeds the add button, with a
 * SearchListViewModel for the urgence med list. That list uses the survey type dropdown as its
 * header and draws its rows with PatientSurveyItemContent. The dropdown, the add button and the
 * rows all navigate with the team argument, and each resume can emit an invalidation for the
 * urgence med list.
 */
package fr.syvator.app.ui.patient.survey

import app.search.SearchScaffold
import app.search.searchListContent
import app.ui.search.SearchListViewModel
import patient.survey.HiltPatientSurveyFragment
import patient.survey.PatientSurveyFragmentArgs
import patient.survey.PatientSurveyViewModel
import patient.survey.TemplateState
import android.os.Bundle
import androidx.core.os.bundleOf
import app.flow.getNavigationController
import app.ui.search.ListItem
import app.search.ActionButton
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import fr.syvator.app.R
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import patient.survey.LoadUrgenceMedTemplateCoroutine
import app.form.pager.AppTheme
import app.navigation2.Router
import app.storage.Destination
import fr.syvator.app.ui.chat.setToolbarTitle
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown

@AndroidEntryPoint
class PatientSurveyFragment() : HiltPatientSurveyFragment() {

    @Inject
    internal lateinit var viewModelFactory: Router

    /**
     * Scoped to the fragment, so the state, dispatch and invalidation bus used below all come from
     * one instance for as long as the fragment lives.
     */
    private val viewModel: PatientSurveyViewModel by viewModels()
    /**
     * Read lazily from the fragment's arguments bundle; every navigation call below takes its team
     * from here.
     */
    internal val args: PatientSurveyFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireContext throws if the fragment is not attached, so the view can only be built
        // while it is attached.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme(darkTheme = false) {
                    PatientSurveyContentLambda(this@PatientSurveyFragment)()
                }
            }
        }
    }

    @Composable
    fun SurveyTypeDropdown(modifier: Modifier = Modifier) {
        // Picks the entry whose value equals args.type; when no entry matches, firstOrNull yields
        // null, the let block is skipped and no dropdown is drawn.
        val surveyType = SurveyType.entries.firstOrNull { it.value == args.type }
        surveyType?.let {
            ActionButton(
                text = stringResource(
                    R.string.patient_survey_dropdown_label,
                    stringResource(
                        when (it) {
                            SurveyType.SAM -> R.string.patient_survey_type_sam
                            SurveyType.ICL -> R.string.patient_survey_type_icl
                            SurveyType.CLCC_DU_LAC -> R.string.patient_survey_type_clcc_du_lac
                            SurveyType.URGENCE_MED -> R.string.patient_survey_type_urgence_med
                        }
                    )
                ),
                icon = Icons.Filled.ArrowDropDown,
                selected = false,
                enabled = true,
                modifier = modifier.fillMaxWidth(),
                onClick = { openSurveyDropdown() }
            )
        }
    }

    /**
     * What the screen shows below the dropdown for a survey type that has no list of its own: the
     * unsupported type's message, which takes the row's remaining width.
     */
    @Composable
    fun LabelContent() {
        Row { patientSurveyUnsupportedContent(this@PatientSurveyFragment)() }
    }

    /** Opens the sheet that picks the list's survey type. */
    fun openSurveyDropdown() {
        // With a null navigation controller, the safe call skips navigation without error; the
        // other navigate calls in this class behave the same way.
        getNavigationController()?.navigate(
            R.id.actionPatientSurveyFragmentToPatientSurveyTypeBottomSheet,
            bundleOf("team" to args.team, "type" to args.type),
        )
    }

    /**
     * Opens the survey patient form for a new patient (no patient slug) of this list's survey type
     * (the loaded template's, else the navigation argument's).
     */
    fun openSurveyForm(state: TemplateState) {
        getNavigationController()?.navigate(
            R.id.survey_patient_details_form_fragment,
            bundleOf("team" to args.team, "patientSlug" to null, "surveyType" to (state.templateName ?: args.type)),
        )
    }

    /** Opens the tapped survey patient's details (team, patient, this list's survey type). */
    fun onItemSelected(item: ListItem.SurveyPatientGenericItem) {
        // The survey type here always comes from the navigation argument, unlike openSurveyForm,
        // which prefers the loaded template's name.
        getNavigationController()?.navigate(
            R.id.survey_patients_details_fragment,
            bundleOf("team" to args.team, "patientSlug" to item.slug, "surveyType" to args.type),
        )
    }

    override fun onResume() {
        super.onResume()
        // The check reads the view model's survey arguments, not args, and it runs on every
        // resume, including returns from the form or details screens, so the urgence med list is
        // invalidated each time.
        if (viewModel.surveyArgs.type == "partner-urgence-med") {
            viewModel.searchListInvalidationBus.emit(Destination.PatientSurveyUrgenceMed)
        }
        setToolbarTitle(getString(R.string.patient_survey_toolbar_title_suivi_patients))
    }

    /**
     * Shows the urgence med list: a search list view model created for this team with the
     * PatientSurveyUrgenceMed identifier, plus a button that opens a new patient form using the
     * current template state.
     */
    @Composable
    fun UrgenceMedScreen() {

        // The list's template state.
        val state = viewModel.state.collectAsStateWithLifecycle().value

        // The search list view model is built through its assisted factory.
        val searchListViewModel = hiltViewModel<SearchListViewModel, SearchListViewModel.Factory>(
            creationCallback = { factory -> factory.create(args.team, null, null, SearchListIdentifier.PatientSurveyUrgenceMed) }
        )

        // region wiring logic
        val dispatcher = remember(viewModel) { viewModel::dispatch }
        // The constant key makes this effect run once each time the screen enters composition, not
        // on every recomposition. The coroutine is launched in viewModelScope rather than the
        // effect's own scope, so leaving composition does not cancel the template load.
        LaunchedEffect("load-survey-generic-template-urgence-med") {
            viewModel.viewModelScope.launch {
                LoadUrgenceMedTemplateCoroutine(viewModel).run()
            }
        }
        // endregion

        SearchScaffold.Scaffold(
            fabContent = {
                FloatingActionButton(onClick = { openSurveyForm(state) }) {
                    // The button's onClick uses the state read at this composition, so a tap
                    // before the template loads sends whatever templateName holds at that moment.
                    SurveyFormButtonContent()
                }
            }
        ) { innerPadding ->
            searchListContent(
                viewModel = searchListViewModel,
                contentPadding = innerPadding,
                header = { SurveyTypeDropdown() },
                // Invoked inside a lambda: the class lacks the erased Function5 bridge.
                resultItem = { index, item -> PatientSurveyItemContent(this@PatientSurveyFragment)(this, index, item) }
            )
        }
    }
}
