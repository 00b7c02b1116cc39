/*
 * Sets up the backend so that the "pain-clinic" chan runs the pain-care module with one patient,
 * "p1". The tests then walk the UI from the chan's chat to that patient's entry form by reading
 * the Compose semantics nodes of the current screen and invoking their click actions.
 * openEntryForm is shared by both tests and returns the activity with the form shown. One test
 * submits the form and checks the report in backend.state and in the patient's history. The other
 * dispatches a picture result to the form's view model.
 */
package fr.syvator.app.ui.chat.module.minedex

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.net.Uri
import androidx.fragment.app.Fragment
import app.ui.form2.AvatarFieldState
import fr.syvator.app.domain.entities.MineDexConstantItem
import androidx.compose.ui.semantics.Role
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
import fr.syvator.app.ui.chat.ChatFragment
import fr.syvator.app.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.chats
import stubs.backend.modules

/**
 * A pain-care entry (J47), signed in as the seed's "ann" on the stand-in backend: the patient
 * screen's add button opens the patient's entry form, whose "Add" sends the report to the stand-in
 * and goes back to the patient, whose history then lists it.
 */
@RunWith(RobolectricTestRunner::class)
class MineDexAddEntryTest {
    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        synchronized(backend.state) {
            backend.state.chats.chan("shared", "pain-clinic")!!.module = "pain-care"
            // The config key joins team, module and chan; it names bob-ray as doctor and ann-lee
            // as technician.
            backend.state.modules.configs["shared:pain-care:pain-clinic"] =
                mutableMapOf("chan" to "pain-clinic", "_id" to "pc1", "doctor" to listOf("bob-ray"), "technician" to listOf("ann-lee"))
            // The patient map is keyed by team and chan, then by the patient's slug; the row is
            // later found by the lastname "Durand".
            backend.state.modules.patients["shared:pain-clinic"] = linkedMapOf(
                "p1" to mutableMapOf("activatedConstants" to emptyList<String>(), "chan" to "pain-clinic", "date" to "2026-12-01T10:00:00.000Z",
                    "doctor" to listOf("bob-ray"), "doctorAlertPush" to false, "doctorAlertSMS" to false, "isArchived" to false,
                    "patientFirstname" to "Paul", "patientLastname" to "Durand", "patientPhone" to "", "protocol" to "standard", "slug" to "p1",
                    "technicianAlertPush" to false, "technicianAlertSMS" to false, "thresholds" to emptyList<Any>()),
            )
        }
    }

    @After
    fun stop() {
        StandInBackend.stop(backend)
    }

    /**
     * Adapts the shared nodes(fragment) helper so the lookups below can chain from fragment().
     */
    private fun Fragment.nodes(): List<SemanticsNode> = nodes(this)

    /**
     * joinToString separates a node's texts with ", ", so an equality check like "Add" only
     * matches a node whose single text is exactly that.
     */
    private fun SemanticsNode.text() = texts().joinToString()

    /**
     * config[...] throws if the node has no OnClick, which is why every caller filters on OnClick
     * first.
     */
    private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()

    /**
     * The current screen sits two levels down: the activity's primary navigation fragment, then
     * that fragment's own primary child; either !! throws while no screen is set.
     */
    private fun MainActivity.fragment() = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    /** The pain-clinic chan's module tab, the patient's row, then its add button: the entry form. */
    private fun openEntryForm(): MainActivity {
        val activity = launchSignedIn()
        component.router.get().navigateTo(Destination.Chat("shared", ChatType.CHAN, "pain-clinic", null))
        waitUntil("the chat") { activity.shown<ChatFragment>()?.view != null }
        val tabs = { activity.fragment().nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab } }
        // Waits for exactly two tabs; the module's tab is the one furthest right, picked by the
        // largest left bound.
        waitUntil("the module tab") { tabs().size == 2 }
        tabs().maxBy { it.boundsInRoot.left }.click()
        waitUntil("the patient's row") { activity.fragment().nodes().any { "Durand" in it.text() && SemanticsActions.OnClick in it.config } }
        activity.fragment().nodes().first { "Durand" in it.text() && SemanticsActions.OnClick in it.config }.click()
        // The first node with the Button role on the patient screen is the one taken as the add
        // button.
        val addButton = { activity.fragment().nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Role) == Role.Button } }
        waitUntil("the add button") { addButton() != null }
        addButton()!!.click()
        // The safe cast keeps the poll false, rather than throwing, while another screen is
        // current.
        waitUntil("the entry form") { (activity.fragment() as? MineDexAddEntryFragment)?.view != null }
        return activity
    }

    @Test
    fun theAddButtonSendsTheEntryAndGoesBackToThePatient() {
        val activity = openEntryForm()
        // Matched by exact text, so a node whose texts join to more than "Add" is skipped.
        val add = { activity.fragment().nodes().firstOrNull { it.text() == "Add" && SemanticsActions.OnClick in it.config } }
        waitUntil("the form's Add") { add() != null }
        add()!!.click()
        // Back on the patient screen means the form's submission has completed its navigation.
        waitUntil("the patient again") { activity.fragment() is MineDexPatientFragment }
        // Copies the report list under the lock; getValue throws if no report was stored for "p1".
        val reports = synchronized(backend.state) { backend.state.modules.reports.getValue("shared:pain-clinic:p1").toList() }
        // Exactly one report, sent as ann-lee.
        assertEquals(listOf("ann-lee"), reports.map { it["user"] })
        waitUntil("the report in the patient's history") { activity.fragment().nodes().any { "Lee Ann" in it.text() } }
    }

    @Test
    fun aPickedDressingPictureShowsInTheForm() {
        // A patient followed for dressings (the constants' store has no source in the build: set here).
        component.mineDexConstantsRepository.get().put(listOf(MineDexConstantItem("dressing", "radio", "dressing",
            options = listOf(MineDexConstantItem.Option("yes", "Yes"), MineDexConstantItem.Option("no", "No")))))
        // Set before openEntryForm so the patient loaded by the form already has the dressing
        // constant activated.
        synchronized(backend.state) { backend.state.modules.patients.getValue("shared:pain-clinic").getValue("p1")["activatedConstants"] = listOf("dressing") }
        val activity = openEntryForm()
        val entry = activity.fragment() as MineDexAddEntryFragment
        // The safe cast gives null when the field is absent or its value is null.
        val picture = { entry.vm.screenState.value.form?.getFieldByTag("dressing-picture")?.value as AvatarFieldState? }
        // The test expects activating "dressing" to add a field tagged "dressing-picture", so it
        // waits for that field before sending a picture.
        waitUntil("the dressing picture's field") { entry.vm.screenState.value.form?.getFieldByTag("dressing-picture") != null }
        // The document picker's result, as the picture sheet hands it on.
        entry.vm.dispatch(MineDexPictureEvent.DocPickResult(Uri.parse("content://pictures/dressing.jpg")))
        // The field's avatarUrl is expected to hold the picked Uri's string unchanged.
        waitUntil("the picture in its field") { picture()?.avatarUrl == "content://pictures/dressing.jpg" }
    }
}
