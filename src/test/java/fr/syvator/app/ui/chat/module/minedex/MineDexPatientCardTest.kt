/*
 * Sets up the backend so that the "pain-clinic" chan runs the pain-care module with one patient,
 * "p1", whose own doctor list names ann-lee. openPatientCard walks from the chan's chat to the
 * patient's screen and its patient tab by clicking Compose semantics nodes. It waits until the
 * card shows the patient's full name and its archive button, and both tests start from that point.
 * One test archives the patient and checks both the backend's state and the navigation away. The
 * other opens the edit form and checks that it is filled from the patient.
 */
package fr.syvator.app.ui.chat.module.minedex

import android.content.Context
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.testing.texts
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.ui.MainActivity
import fr.syvator.app.ui.chat.ChatFragment
import app.minedex.MineDexTab
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.chats
import stubs.backend.modules

/**
 * The pain-care patient's card (J47), signed in as the seed's "ann", the patient's doctor, on the
 * stand-in backend: the patient screen's patient tab (MineDexPatientScreenContent) shows the card
 * (MineDexPatientCardContent), whose archive button archives the patient and leaves its screen.
 */
@RunWith(RobolectricTestRunner::class)
class MineDexPatientCardTest {
    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        synchronized(backend.state) {
            backend.state.chats.chan("shared", "pain-clinic")!!.module = "pain-care"
            // The module config names bob-ray as doctor and ann-lee as technician, while the
            // patient record below names ann-lee as its doctor.
            backend.state.modules.configs["shared:pain-care:pain-clinic"] =
                mutableMapOf("chan" to "pain-clinic", "_id" to "pc1", "doctor" to listOf("bob-ray"), "technician" to listOf("ann-lee"))
            // A single patient; its row is found by the lastname "Durand", and its card by "Paul
            // Durand", built from the first and last names.
            backend.state.modules.patients["shared:pain-clinic"] = linkedMapOf(
                "p1" to mutableMapOf("activatedConstants" to emptyList<String>(), "chan" to "pain-clinic", "date" to "2026-12-01T10:00:00.000Z",
                    "doctor" to listOf("ann-lee"), "doctorAlertPush" to false, "doctorAlertSMS" to false, "isArchived" to false,
                    "patientFirstname" to "Paul", "patientLastname" to "Durand", "patientPhone" to "", "protocol" to "standard", "slug" to "p1",
                    "technicianAlertPush" to false, "technicianAlertSMS" to false, "thresholds" to emptyList<Any>()),
            )
        }
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /**
     * Lets the lookups chain from fragment() through the shared nodes(fragment) helper.
     */
    private fun Fragment.nodes(): List<SemanticsNode> = nodes(this)

    /**
     * Texts are joined with ", ", so an exact match such as "Edit" or the archive label only hits
     * a node holding that one text.
     */
    private fun SemanticsNode.text() = texts().joinToString()

    /**
     * Callers filter on OnClick first, because config[...] throws when the action is absent.
     */
    private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()

    /**
     * The current screen is the primary child of the activity's primary navigation fragment;
     * either !! throws while none is set.
     */
    private fun MainActivity.fragment() = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    /** Opens the patient tab of the seeded patient's screen and waits for its card. */
    private fun openPatientCard(): MainActivity {
        val activity = launchSignedIn()
        component.router.get().navigateTo(Destination.Chat("shared", ChatType.CHAN, "pain-clinic", null))
        waitUntil("the chat") { activity.shown<ChatFragment>()?.view != null }
        val tabs = { activity.fragment().nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab } }
        waitUntil("the module tab") { tabs().size == 2 }
        // Of the two tabs, the module's is the one furthest right.
        tabs().maxBy { it.boundsInRoot.left }.click()
        val row = { activity.fragment().nodes().firstOrNull { "Durand" in it.text() && SemanticsActions.OnClick in it.config } }
        waitUntil("the patient's row") { row() != null }
        row()!!.click()
        waitUntil("the patient's screen") { activity.fragment() is MineDexPatientFragment }
        // The tab is found by the enum constant's name, "PATIENT", as its text.
        val patientTab = { activity.fragment().nodes().firstOrNull { it.text() == MineDexTab.PATIENT.name && SemanticsActions.OnClick in it.config } }
        waitUntil("the patient tab") { patientTab() != null }
        patientTab()!!.click()
        // Reads the label from the app's resources, so the match follows the string resource
        // rather than a literal.
        val archive = ApplicationProvider.getApplicationContext<Context>().getString(R.string.pain_care_patient_archive_button_label)
        val archiveButton = { activity.fragment().nodes().firstOrNull { it.text() == archive && SemanticsActions.OnClick in it.config } }
        // Both conditions mean the card has rendered the patient and its action row.
        waitUntil("the card") { activity.fragment().nodes().any { it.text() == "Paul Durand" } && archiveButton() != null }
        return activity
    }

    @Test
    fun theCardsArchiveButtonArchivesThePatient() {
        val activity = openPatientCard()
        val archive = ApplicationProvider.getApplicationContext<Context>().getString(R.string.pain_care_patient_archive_button_label)
        // first throws if the archive button has gone since openPatientCard found it.
        activity.fragment().nodes().first { it.text() == archive && SemanticsActions.OnClick in it.config }.click()
        waitUntil("the patient archived") {
            // Reads the patient record under the lock; only the boolean true counts as archived.
            synchronized(backend.state) { backend.state.modules.patients.getValue("shared:pain-clinic").getValue("p1")["isArchived"] == true }
        }
        // After archiving, the patient screen is expected to be replaced by another one.
        waitUntil("the patient's screen left") { activity.fragment() !is MineDexPatientFragment }
    }

    /** The card's edit button swaps it for the patient's edit form (MineDexAddPatientViewModel's), filled from the patient. */
    @Test
    fun theCardsEditButtonOpensThePatientsForm() {
        val activity = openPatientCard()
        // The edit button is matched by its literal text "Edit".
        activity.fragment().nodes().first { it.text() == "Edit" && SemanticsActions.OnClick in it.config }.click()
        // The form's threshold field, labelled with its tag's suffix as the view model names it.
        val form = { activity.fragment().nodes().any { it.text() == "-threshold-input" } }
        // The card's "Paul Durand" must also be gone, showing that the form replaced the card
        // rather than opening beside it.
        waitUntil("the edit form") { form() && activity.fragment().nodes().none { it.text() == "Paul Durand" } }
        // The form is filled from the patient (MineDexFormStateCoroutine): its doctor shows.
        waitUntil("the patient's doctor") { activity.fragment().nodes().any { "Ann Lee" in it.text() } }
    }
}
