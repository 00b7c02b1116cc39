package app.prescription.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.repository.PrescriptionCreateContinuation
import app.repository.PrescriptionSignCall
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.testing.texts
import app.ui.search.FilterActivityPayload
import app.ui.search.SortActivityPayload
import app.ui.search.SearchScreenActivity
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.filter.PrescriptionHomeFilters
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest
import fr.syvator.app.domain.entities.search.PrescriptionHomeSortType
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.ui.MainActivity
import fr.syvator.app.ui.prescription.home.PrescriptionHomeFragment
import fr.syvator.app.ui.prescription.seriesmodal.RxSeriesModalBottomSheetPayload
import fr.syvator.app.ui.search.FilterActivity
import fr.syvator.app.ui.search.SortActivity
import fr.syvator.app.ui.team.profession.TeamSettingsProfessionalInformationDirectoryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

/**
 * The prescriptions home (J70) from the app, as the seed's "ann" in "cardio" on the stand-in backend: the
 * drafts' sort button opens the sort screen for the prescriptions list on the list's current sort
 * (SeriesEventAction kind 0), and its answer sorts the drafts (SortTypeObserver); the filter button opens
 * the filter screen (PrescriptionSearchLambda kind 0) and the filters chosen there come back to the drafts, their
 * patient names in its search field (PrescriptionHomeCallbackAdapter); the missing professional information's
 * warning opens it (SnackbarEventAdapter); a tapped draft opens its prescription, a series of two its sheet
 * (PrescriptionSeriesHandler); a signed prescription shows on the history page (PrescriptionHomeContent2).
 */
@RunWith(RobolectricTestRunner::class)
class PrescriptionHomeListOptionsTest {

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theSortButtonOpensThePrescriptionsSortAndItsAnswerSortsTheDrafts() {
        val activity = launchSignedIn()
        component.router.get().navigateTo(Destination.PrescriptionHome("cardio"))
        waitUntil("the prescriptions home") { activity.home()?.view != null }
        val sort = { activity.barButton(1) }
        waitUntil("the drafts' sort button") { sort() != null }
        // The activities started before (the start's own) are set aside.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        sort()!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SortActivity::class.java.name, started.component!!.className)
        assertEquals(SearchListIdentifier.PrescriptionDocument, started.getParcelableExtra<SearchListIdentifier>(SearchScreenActivity.ACTIVITY_SORT_IDENTIFIER))
        assertEquals(PrescriptionHomeSortType.DEFAULT.name, started.getStringExtra(SearchScreenActivity.ACTIVITY_SORT_NAME))
        // The sort screen's answer sorts the visible tab's search (SortTypeObserver); a name
        // that is no sort type leaves it as it is.
        val viewModel = activity.home()!!.viewModel
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK,
            Intent().putExtra("sort_result", SortActivityPayload(SearchListIdentifier.PrescriptionDocument, "NO_SUCH_SORT")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PrescriptionHomeSortType.DEFAULT, viewModel.draftSearch.requestState.value.sort)
        // A result answers one launch: the sort screen is opened again for the next answer.
        sort()!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        val again = shadowOf(activity).nextStartedActivity
        shadowOf(activity).receiveResult(again, Activity.RESULT_OK,
            Intent().putExtra("sort_result", SortActivityPayload(SearchListIdentifier.PrescriptionDocument, PrescriptionHomeSortType.PATIENT_NAME_ASCENDING.name)))
        waitUntil("the drafts' sort") { viewModel.draftSearch.requestState.value.sort == PrescriptionHomeSortType.PATIENT_NAME_ASCENDING }
        assertEquals(PrescriptionHomeSortType.DEFAULT, viewModel.historySearch.requestState.value.sort)
    }

    @Test
    fun theChosenFiltersComeBackToTheDrafts() {
        val activity = launchSignedIn()
        component.router.get().navigateTo(Destination.PrescriptionHome("cardio"))
        waitUntil("the prescriptions home") { activity.home()?.view != null }
        waitUntil("the drafts' filter button") { activity.barButton(0) != null }
        while (shadowOf(activity).nextStartedActivity != null) Unit
        activity.barButton(0)!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(FilterActivity::class.java.name, started.component!!.className)
        // The filter screen's answer, as FilterActivity.finishWithResult gives it.
        val chosen = PrescriptionHomeFilters(team = "cardio", patientNames = "Martin")
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK,
            Intent().putExtra("filter_result", FilterActivityPayload(SearchListIdentifier.PrescriptionDocument, chosen)))
        val viewModel = activity.home()!!.viewModel
        waitUntil("the drafts' filters") { viewModel.draftSearch.requestState.value.filters == chosen }
        waitUntil("the search field's text") { activity.nodes().any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Martin" } }
    }

    @Test
    fun theProfileWarningsActionOpensTheProfessionalInformation() {
        val activity = launchSignedIn()
        component.router.get().navigateTo(Destination.PrescriptionHome("cardio"))
        waitUntil("the prescriptions home") { activity.home()?.view != null }
        // Ann's professional information is missing: the home's snackbar says so, its action
        // (SnackbarEventAdapter kind 0 hands the result to the home) opens the professional information.
        val action = activity.getString(R.string.prescription_home_toast_warning_missing_professional_information_action_label)
        waitUntil("the warning's action") { activity.nodes().any { action in it.texts() } }
        while (shadowOf(activity).nextStartedActivity != null) Unit
        activity.nodes().first { action in it.texts() && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the professional information") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(TeamSettingsProfessionalInformationDirectoryActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aTappedDraftOpensItsPrescriptionAndASeriesOfTwoItsSheet() {
        val activity = launchSignedIn()
        // Ann's drafts: one document for Anne Martin, a series of two for Jo Doe.
        val api = component.teamApiStore.get().get("cardio")!!.prescriptionApi.value
        fun write(first: String, last: String, vararg templates: String) = runBlocking {
            api.createPrescriptionDocument(PrescriptionDocumentRequest(
                PrescriptionDocumentRequest.Composition(patientFirstname = first, patientLastname = last), "ann-lee",
                templates.map { PrescriptionDocumentRequest.Document(template = it) },
            )).documents.map { it.slug }
        }
        val single = write("Anne", "Martin", "ordonnance")
        val pair = write("Jo", "Doe", "ordonnance", "certificat")
        component.router.get().navigateTo(Destination.PrescriptionHome("cardio"))
        waitUntil("the prescriptions home") { activity.home()?.view != null }
        // The rows' taps run PrescriptionSeriesHandler kind 0.
        fun row(patient: String) = activity.nodes().firstOrNull { node ->
            SemanticsActions.OnClick in node.config && node.texts().any { patient in it.uppercase() }
        }
        waitUntil("both drafts' rows") { row("DOE") != null && row("MARTIN") != null }
        row("DOE")!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the series' sheet") { activity.navController.currentDestination?.id == R.id.series_bottom_sheet }
        val payload = activity.navController.currentBackStackEntry!!.arguments!!.getParcelable<RxSeriesModalBottomSheetPayload>("payload")!!
        assertEquals(RxSeriesModalBottomSheetPayload("cardio", pair.toSet()), payload)
        activity.navController.popBackStack()
        waitUntil("the home again") { activity.navController.currentDestination?.id != R.id.series_bottom_sheet && row("MARTIN") != null }
        row("MARTIN")!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the prescription screen") { activity.navController.currentDestination?.id == R.id.prescription_fragment }
        val arguments = activity.navController.currentBackStackEntry!!.arguments!!
        assertEquals("cardio" to single.single(), arguments.getString("team") to arguments.getString("slug"))
    }

    @Test
    fun aSignedPrescriptionShowsOnTheHistoryPage() {
        val activity = launchSignedIn()
        signAnneMartinsPrescription()
        component.router.get().navigateTo(Destination.PrescriptionHome("cardio"))
        waitUntil("the prescriptions home") { activity.home()?.view != null }
        // The pager's second page, the history, is PrescriptionHomeContent2.
        waitUntil("the pager") { activity.nodes().any { SemanticsActions.PageRight in it.config } }
        activity.nodes().first { SemanticsActions.PageRight in it.config }.config[SemanticsActions.PageRight].action!!.invoke()
        waitUntil("the history's row") {
            activity.home()!!.viewModel.uiState.value.currentSection == PrescriptionHomeTab.HISTORY &&
                activity.nodes().any { node -> node.texts().any { "MARTIN" in it.uppercase() } }
        }
    }

    /** The tab row's history tab (ItemListContent) turns the pager to the history page: its signed prescription's row shows. */
    @Test
    fun theHistoryTabTurnsThePagerToTheHistoryPage() {
        val activity = launchSignedIn()
        signAnneMartinsPrescription()
        component.router.get().navigateTo(Destination.PrescriptionHome("cardio"))
        waitUntil("the prescriptions home") { activity.home()?.view != null }
        val history = activity.getString(R.string.prescription_home_tab_history)
        val tab = { activity.nodes().firstOrNull { history in it.texts() && SemanticsActions.OnClick in it.config } }
        waitUntil("the history tab") { tab() != null }
        tab()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The history's row, laid out within the screen (the pager turned to it).
        waitUntil("the history's row on screen") {
            val width = activity.home()!!.view!!.width
            activity.nodes().any { node -> node.texts().any { "MARTIN" in it.uppercase() } && node.boundsInRoot.left >= 0f && node.boundsInRoot.right <= width }
        }
    }

    /** A prescription for Anne Martin, written and signed: it leaves the drafts for the history. */
    private fun signAnneMartinsPrescription() = runBlocking {
        val prescriptions = component.teamStoreProvider.get()
        val slug = PrescriptionCreateContinuation(prescriptions, "cardio", PrescriptionDocumentRequest(
            PrescriptionDocumentRequest.Composition(patientFirstname = "Anne", patientLastname = "Martin"), "ann-lee",
            listOf(PrescriptionDocumentRequest.Document(template = "ordonnance")),
        )).invoke().documents.single().slug
        PrescriptionSignCall(prescriptions, "cardio", slug)()
    }

    /** The search bar's buttons carry no text: filters, sort, then the search bar's own search; [index] of them. */
    private fun MainActivity.barButton(index: Int): SemanticsNode? {
        val all = nodes()
        val field = all.firstOrNull { SemanticsActions.SetText in it.config } ?: return null
        return all.filter {
            SemanticsActions.OnClick in it.config && SemanticsActions.SetText !in it.config &&
                it.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() &&
                it.boundsInRoot.center.y in field.boundsInRoot.top..field.boundsInRoot.bottom
        }.sortedBy { it.boundsInRoot.left }.takeIf { it.size == 3 }?.get(index)
    }

    private fun MainActivity.home(): PrescriptionHomeFragment? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<PrescriptionHomeFragment>().lastOrNull()

    private fun MainActivity.nodes(): List<SemanticsNode> = nodes(home())
}
