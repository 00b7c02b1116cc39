/*
 * Seeds the backend state, under its lock, with a pain-care chan, its module config and one
 * patient. It then signs in and pauses the Robolectric choreographer. The test routes to the
 * chan's chat through the app component's router, taps the rightmost tab, and waits for the
 * patient row and its formatted date. Tapping the row must bring the nav controller to the patient
 * fragment with the patient's slug as its argument. Every step polls with waitUntil, since the
 * screens fill in asynchronously.
 */
package app.minedex

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.MainActivity
import fr.syvator.app.ui.chat.ChatFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import stubs.backend.Backend
import stubs.backend.chats
import stubs.backend.modules

/**
 * The pain-care home (J47) in a pain-care chan's module tab, against the stand-in backend as the
 * seed's "ann": the project's home (MineDexLoadableContent) lists the chan's patients, each row with
 * its date chip, and a tapped patient opens the pain-care patient screen.
 */
@RunWith(RobolectricTestRunner::class)
class MineDexHomeTest {

    private lateinit var backend: Backend
    /**
     * A getter, so the component is read from the current test's application object on each
     * access.
     */
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        // The state is shared with the running backend, so it is changed only while holding its
        // lock.
        synchronized(backend.state) {
            backend.state.chats.chan("shared", "pain-clinic")!!.module = "pain-care"
            // The config key joins team, module and chan with colons, while the patients map below
            // is keyed by team and chan only.
            backend.state.modules.configs["shared:pain-care:pain-clinic"] =
                mutableMapOf("chan" to "pain-clinic", "_id" to "pc1", "doctor" to listOf("bob-ray"), "technician" to listOf("ann-lee"))
            // A single seeded patient, so the module tab is expected to show exactly this one row.
            backend.state.modules.patients["shared:pain-clinic"] = linkedMapOf(
                "p1" to mutableMapOf("chan" to "pain-clinic", "date" to "2026-12-01T10:00:00.000Z", "doctor" to listOf("bob-ray"),
                    "isArchived" to false, "patientBirthday" to null, "patientFirstname" to "Paul", "patientLastname" to "Durand",
                    "protocol" to "standard", "slug" to "p1"),
            )
        }
        // Frames only as the clock moves (waitUntil moves it): the patient screen's refresh indicator,
        // shown while its reports load, would otherwise keep the main looper busy forever.
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun stop() {
        ShadowChoreographer.setPaused(false)
        StandInBackend.stop(backend)
    }

    /**
     * Restricts the semantics lookup to the shown ChatFragment; the inner nodes call is the
     * imported helper that takes a fragment.
     */
    private fun MainActivity.nodes(): List<SemanticsNode> = nodes(shown<ChatFragment>())

    /**
     * Joins all of a node's texts, so a name matches whether it sits in one text or is spread over
     * several.
     */
    private fun SemanticsNode.text() = texts().joinToString()

    @Test
    fun theModuleTabListsTheChansPatientsAndATappedOneOpensItsScreen() {
        val activity = launchSignedIn()
        val key = MessageStoreKey("shared", ChatType.CHAN, "pain-clinic")
        component.router.get().navigateTo(Destination.Chat(key.team, key.type, key.slug, null))
        waitUntil("the chat") { activity.shown<ChatFragment>()?.storeKey == key }
        val tabs = { activity.nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab } }
        // Two tabs are expected once the module is set, and the module tab is taken as the one
        // with the largest left bound.
        waitUntil("the module tab") { tabs().size == 2 }
        tabs().maxBy { it.boundsInRoot.left }.config[SemanticsActions.OnClick].action!!.invoke()

        val row = { activity.nodes().firstOrNull { "Durand" in it.text() } }
        waitUntil("the patient's row") { row() != null }
        // The expected text goes through the app's own converter and formatter, so the check
        // follows the test's default time zone and format instead of a fixed string.
        val date = utils.DateFormats.dateFormatter.format(
            app.update.DateConverter.toLocalDateTime(java.time.Instant.parse("2026-12-01T10:00:00Z")),
        )
        waitUntil("the date chip") { activity.nodes().any { date in it.text() } }

        // Takes the first clickable node whose text holds the patient's last name, passing over
        // non-clickable nodes with the same text.
        activity.nodes().first { SemanticsActions.OnClick in it.config && "Durand" in it.text() }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the patient's screen") { activity.navController.currentDestination?.id == R.id.pain_care_patient_fragment }
        // The seeded patient's slug must reach the patient screen as its patientSlug argument.
        assertEquals("p1", activity.navController.currentBackStackEntry!!.arguments!!.getString("patientSlug"))
    }
}
