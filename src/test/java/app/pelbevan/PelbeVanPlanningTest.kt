package app.pelbevan

import app.pelbevan.ChemoModuleTab.chemoConfig
import app.pelbevan.ChemoModuleTab.createChemoChan
import app.pelbevan.ChemoModuleTab.openModuleTab
import androidx.compose.ui.semantics.SemanticsActions
import app.testing.texts
import fr.syvator.app.R
import fr.syvator.app.ui.MainActivity
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.Chats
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
        createChemoChan()
        backend.chemoConfig { config ->
            @Suppress("UNCHECKED_CAST")
            val done = config["done"] as MutableMap<String, Map<String, Any?>>
            listOf("prescription", "preparation", "evaluation", "blood-test").forEach {
                done["1:$it"] = mapOf("user" to "ann-lee", "date" to Chats.iso(Instant.now()), "action" to null, "attachment" to null)
            }
        }
        val nodes = openModuleTab(activity)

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
