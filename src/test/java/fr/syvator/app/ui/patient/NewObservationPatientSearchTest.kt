/*
 * Opens the new observation screen from the signed-in app and checks that its patient card leads
 * to a patient search listing the team's patients. The team store is given an Anthadine
 * observation session for "cardio" before the chat navigates to a "cardio" conversation. The test
 * then waits for the PatientNewObservationFragment to show its change button and taps it through
 * the semantics OnClick action. It ends once rows for both expected patients appear.
 */
package fr.syvator.app.ui.patient

import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation.ChatNavigator
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.testing.texts
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.patient.ObservationSession
import fr.syvator.app.domain.entities.patient.PatientObsModule
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.ChatFragment
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The chat's observation action opens the new observation (J48) for an Anthadine session in "cardio";
 * its patient card's button opens the patient search over it, a row for each of the team's Anthadine
 * patients ("ann" on the stand-in backend).
 */
@RunWith(RobolectricTestRunner::class)
class NewObservationPatientSearchTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun thePatientCardOpensTheSearchWithThePatientsRows() {
        val activity = launchSignedIn()
        val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        // Without this session in the team store, the chat has no Anthadine observation to open
        // for "cardio".
        component.teamStores.get().setObservationSession("cardio", ObservationSession(module = PatientObsModule.Anthadine, messages = emptySet()))
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val chat = host.childFragmentManager.fragments.filterIsInstance<ChatFragment>().single()
        // Navigation runs on the UI thread; the key names a user chat in "cardio" with
        // "carl-moss".
        activity.runOnUiThread { ChatNavigator.navigateToMessageKey(chat.findNavController(), MessageStoreKey("cardio", ChatType.USER, "carl-moss")) }
        // A lambda, because the observation fragment only exists after the navigation has run, so
        // it is looked up again on every check.
        val screen = { host.childFragmentManager.fragments.filterIsInstance<PatientNewObservationFragment>().firstOrNull() }
        val change = activity.getString(R.string.tap_to_change)
        waitUntil("the patient card") { nodes(screen()).any { change in it.texts() } }
        // Calls the node's OnClick action directly on the UI thread instead of a touch, since the
        // screen lives in a fragment rather than under a compose rule.
        activity.runOnUiThread { nodes(screen()).first { change in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke() }
        // Rows are matched by prefix because a row's text may carry more after the patient's name.
        waitUntil("the patients' rows") { listOf("DURAND Paul", "MOREL Lucie").all { name -> nodes(screen()).any { row -> row.texts().any { it.startsWith(name) } } } }
    }
}
