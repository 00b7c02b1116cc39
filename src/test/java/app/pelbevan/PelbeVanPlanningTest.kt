package app.pelbevan

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.navigation2.Destination
import app.testing.SignInScreen.shown
import app.testing.nodes
import app.testing.texts
import fr.syvator.app.R
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.MainActivity
import fr.syvator.app.ui.chat.ChatFragment
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.repository.module.pelbeVanCreateContinuation
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.chan.NewPelbeVanChan
import fr.syvator.app.navigation.ChatType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.Chats
import stubs.backend.modules
import java.time.Instant

/**
 * The chemo planning action screen's job (ActionDestination's planning destination), signed in as
 * the seed's "ann" on the stand-in backend: once a cycle's tasks up to its end-of-cycle planning
 * are done, the chemo chan's module tab (the summary list's actions card) offers the planning
 * action, whose form replans the next cycle; sent, the summary the backend answers with is cycle
 * 2's, back at its first task.
 */
@RunWith(RobolectricTestRunner::class)
class PelbeVanPlanningTest {
    private lateinit var backend: Backend
    private lateinit var activity: MainActivity
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        activity = launchSignedIn()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun aReplannedCycleStartsTheNextOne() {
        runBlocking {
            pelbeVanCreateContinuation(
                component.pelbeVanRepository.get(), "shared", "general",
                NewPelbeVanChan(cycle = "1", patientFirstname = "Jo", patientLastname = "Doe", patientIpp = "42",
                    hadanDoctor = listOf("ann-lee"), pharmacist = listOf("ann-lee"), careNurse = listOf("ann-lee")),
            )
        }
        synchronized(backend.state) {
            @Suppress("UNCHECKED_CAST")
            val done = backend.state.modules.configs.getValue("shared:ok-chimio:general")["done"] as MutableMap<String, Map<String, Any?>>
            listOf("prescription", "preparation", "evaluation", "blood-test").forEach {
                done["1:$it"] = mapOf("user" to "ann-lee", "date" to Chats.iso(Instant.now()), "action" to null, "attachment" to null)
            }
        }
        val key = MessageStoreKey("shared", ChatType.CHAN, "general")
        component.router.get().navigateTo(Destination.Chat(key.team, key.type, key.slug, null))
        waitUntil("the chat") { activity.shown<ChatFragment>()?.storeKey == key }
        val nodes = { nodes(activity.shown<ChatFragment>()) }
        val tabs = { nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab } }
        waitUntil("the module tab") { tabs().size == 2 }
        tabs().maxBy { it.boundsInRoot.left }.config[SemanticsActions.OnClick].action!!.invoke()

        // The summary's actions card: the planning task's action opens its screen.
        val planning = activity.getString(R.string.ok_chimio_summary_action_planning)
        val tap = { text: String -> nodes().first { SemanticsActions.OnClick in it.config && text in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke() }
        waitUntil("the planning action") { nodes().any { SemanticsActions.OnClick in it.config && planning in it.texts() } }
        tap(planning)

        val replan = activity.getString(R.string.ok_chimio_replan_button_label)
        val replanField = activity.getString(R.string.ok_chimio_replan_cycle_field_label)
        waitUntil("the planning form") { nodes().any { replanField in it.texts() } }
        // The replan button is further down the form's list.
        nodes().first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 5000f)
        waitUntil("the replan button") { nodes().any { SemanticsActions.OnClick in it.config && replan in it.texts() } }
        tap(replan)
        // Sent, the summary is cycle 2's, back at its first task, on the actions card.
        waitUntil("cycle 2's first task") { nodes().any { "Prescription" in it.texts() } }
    }
}
