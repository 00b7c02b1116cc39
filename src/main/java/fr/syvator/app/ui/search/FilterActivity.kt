/*
 * Hosts the Compose filter editor that a search list opens to edit its filter, and hands the
 * edited filter back to the caller as an activity result. The launch payload (list identifier plus
 * current filter data) is read lazily and decides which filter view model's events drive
 * navigation inside the screen. The bottom bar's apply and clear buttons end in finishWithResult,
 * which answers RESULT_OK with a "filter_result" payload or RESULT_CANCELED, then finishes. The
 * profession and user search view models must be assigned before their search methods are called.
 */
package fr.syvator.app.ui.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.ui.events.ObserveEvents
import app.prescription.filter.ExchangeFilterState
import app.prescription.filter.MineDexHomeFiltersViewModel
import app.prescription.filter.PrescriptionHomeFiltersViewModel
import app.prescription.filter.PrescriptionModelFiltersViewModel
import app.prescription.filter.PrescriptionPackFiltersViewModel
import app.prescription.filter.UserHomeFiltersViewModel
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.domain.entities.search.request.ExchangeFilters
import app.hilt.base.ModalActivity
import app.ui.search.FilterActivityPayload as FilterPayload
import app.form.pager.AppTheme
import app.prescription3.FilterFormSupplier
import io.github.brarotro.kotoseform.Form

/**
 * Modal activity whose result is read under the "filter_result" extra; each exit path goes through
 * finishWithResult, which always calls finish().
 */
class FilterActivity : ModalActivity() {

    /**
     * Must be assigned before searchUsers is called, otherwise reading this lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var searchUserViewModel: SearchUserViewModel

    /**
     * Only set through the professionViewModel setter; searchProfessions fails until that has
     * happened.
     */
    lateinit var professionFilterViewModel: ProfessionFilterViewModel

    // Arguments
    val arguments: FilterPayload<*>? by lazy {
        // Computed on first access and then cached, so every reader (the when block,
        // finishWithResult, getSearchArguments) sees the same payload instance.
        filterPayloadOf<Parcelable?>(this@FilterActivity)
    }

    // Dedicated view models for the filter screen
    internal val exchangeViewModel = viewModels<ExchangeFilterState>()
    /**
     * Kept as Lazy rather than delegated, so callers reach the instance through .value and nothing
     * is created until then.
     */
    internal val mineDexViewModel = viewModels<MineDexHomeFiltersViewModel>()
    internal val membersViewModel = viewModels<PrescriptionHomeFiltersViewModel>()
    internal val attachmentsViewModel = viewModels<PrescriptionModelFiltersViewModel>()
    internal val patientsViewModel = viewModels<PrescriptionPackFiltersViewModel>()
    /**
     * Delegated with by, so unlike the fields above it is used directly without .value.
     */
    internal val usersViewModel by viewModels<UserHomeFiltersViewModel>()

    // Filter details
    private val content by lazy {
        // Read once on first access, like arguments, but typed by the list identifier.
        filterPayloadOf<SearchListIdentifier>(this@FilterActivity)
    }

    /**
     * Bottom action bar: a clear button on the left and an apply button that takes the rest of the
     * row.
     */
    @Composable
    fun FilterScreen() {
        Surface(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .padding(8.dp)
                    .padding(WindowInsets.navigationBars.asPaddingValues()),
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // visible is the constant true, so the clear button is always shown and never
                // animates in or out.
                AnimatedVisibility(visible = true) {
                    // The returned content is invoked immediately with the AnimatedVisibility
                    // scope as its receiver.
                    FilterClearButtonContent(this@FilterActivity)(this)
                }
                Button(
                    onClick = ::applyFilters,
                    modifier = Modifier.weight(1f)
                ) {
                    FilterApplyButtonContent()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // enableEdgeToEdge runs before setContent, so the first composition already draws behind
        // the system bars.
        setContent {
            val navController = rememberNavController()
            val backStackEntry by navController.currentBackStackEntryAsState()
            // Recomputed only when the back stack entry changes, so navigating inside the filter
            // screen updates the route passed to the scaffold.
            val currentRoute = remember(backStackEntry) {
                backStackEntry?.destination?.route
            }

            // Only some lists need to listen to their filter view model
            when (arguments?.identifier) {
                SearchListIdentifier.Exchanges -> {
                    // The team comes from the filter data only when it is an ExchangeFilters; for
                    // any other data type, or null, navigation gets a null team.
                    val team = (arguments?.data as? ExchangeFilters)?.team
                    // Exchange events navigate inside this screen's own NavController, carrying
                    // the team along.
                    ObserveEvents(exchangeViewModel.value.events) { event ->
                        event.navigate(navController, team)
                    }
                }
                SearchListIdentifier.Users -> {
                    ObserveEvents(usersViewModel.events) { event ->
                        event.navigate(navController)
                    }
                }
                is SearchListIdentifier.MineDexHome -> {
                    // Starts collecting the MineDex options while this branch is composed,
                    // beginning from an empty list until the flow emits.
                    mineDexViewModel.value.options.collectAsState(initial = emptyList())
                }
                // Every remaining identifier, and a missing payload, sets up no event observer
                // here.
                SearchListIdentifier.Attachments,
                SearchListIdentifier.Chans,
                is SearchListIdentifier.Entities,
                SearchListIdentifier.ChanMembers,
                is SearchListIdentifier.EntityMembers,
                SearchListIdentifier.ChanMembersEdit,
                SearchListIdentifier.ChatMessageSearch,
                SearchListIdentifier.Invitations,
                SearchListIdentifier.PatientsAnthadine,
                SearchListIdentifier.PatientsDocuments,
                SearchListIdentifier.PatientsGeneric,
                SearchListIdentifier.PatientSurveyGenericDetailsSurvey,
                SearchListIdentifier.PatientSurveyUrgenceMed,
                SearchListIdentifier.PatientsVauban,
                SearchListIdentifier.PrescriptionDocument,
                SearchListIdentifier.PrescriptionModel,
                SearchListIdentifier.PrescriptionPack,
                SearchListIdentifier.SharedFiles,
                SearchListIdentifier.Users,
                is SearchListIdentifier.VideoConferencing,
                is SearchListIdentifier.VcRecurrence,
                SearchListIdentifier.Vidal,
                null -> Unit
            }

            AppTheme(false) {
                // Receives the current route and the NavController created above, so the scaffold
                // and the event handlers act on the same navigation state.
                FilterScaffoldContent(currentRoute, this@FilterActivity, navController)
            }
        }
    }

    /** The list and the filter this screen was opened with. */
    fun getSearchArguments(): FilterPayload<*>? = arguments

    /** [getSearchArguments] as the filter form and the apply action read it. */
    @get:JvmName("searchArgumentsValue")
    val searchArguments: FilterPayload<*>? get() = arguments

    /** The MineDex filters' view model, under the name the filter form reads it. */
    internal val mineDexHomeViewModel: Lazy<MineDexHomeFiltersViewModel> get() = mineDexViewModel

    /** The route's profession list view model (ProfessionFilterRouteLambda sets it). */
    var professionViewModel: ProfessionFilterViewModel
        get() = professionFilterViewModel
        set(value) {
            // Assigning here initializes the lateinit professionFilterViewModel field.
            professionFilterViewModel = value
        }

    /** The user search bar's text (FilterRouteContent): searches the route's users. */
    fun searchUsers(query: String) = searchUserViewModel.search(query)

    /** The profession search bar's text (FilterRouteContent): narrows the route's professions. */
    fun searchProfessions(query: String) = professionViewModel.search(query)

    /** The filter form of the list this screen edits, built once (FilterFormSupplier kind 1). */
    val lazyFilterContent: Lazy<Form> = lazy { FilterFormSupplier(1, this)() as Form }

    /** Builds the list's filter back from the edited form and hands it back (SearchFilterFunction). */
    fun applyFilters() {
        // Bound as the apply button's onClick in FilterScreen.
        SearchFilterFunction(0, this, FilterActivity::class.java, "applyFilters", "applyFilters()V", 0)()
    }

    /** [finishWithResult] for this activity. */
    fun finishWithResult(data: Parcelable?) = finishWithResult(this, data)

    /** Sends back the list's default filter (rebuilt from the launch context) and closes. */
    fun clearFilters() = ApplyDefaultFiltersFunction(this)()

    companion object {
        // Example: clearing with a null result and a valid identifier sends RESULT_CANCELED; an
        // identifier plus a filter sends RESULT_OK.
        fun finishWithResult(
            activity: FilterActivity,
            parcelable: Parcelable?
        ) = with(activity) {
            val args = arguments?.identifier
            // Both parts are needed to build the returned payload; if either is missing the caller
            // gets RESULT_CANCELED and no extra.
            if (args != null && parcelable != null) {
                val intent = Intent()
                // The result payload pairs the launch identifier with the new filter, so the
                // caller can check which list the result is for.
                intent.putExtra(
                    "filter_result",
                    FilterPayload(args, parcelable)
                )
                activity.setResult(Activity.RESULT_OK, intent)
            } else {
                setResult(Activity.RESULT_CANCELED)
            }
            // Finishing happens on both branches, so the result is set before the activity closes.
            finish()
        }
    }
}
