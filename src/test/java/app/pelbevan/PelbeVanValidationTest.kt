package app.pelbevan

import app.pelbevan.ChemoModuleTab.chemoConfig
import app.pelbevan.ChemoModuleTab.createChemoChan
import app.pelbevan.ChemoModuleTab.openModuleTab
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.texts
import fr.syvator.app.R
import fr.syvator.app.ui.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The chemo validation action screen's job (ActionDestination's validation destination), signed in
 * as the seed's "ann" on the stand-in backend, tapped through the chemo chan's module tab: the
 * summary's actions card confirms the prescription, then opens the preparation's validation,
 * whose form, its cycle continued, sends "continue"; the backend records the preparation as
 * continued and the summary moves on to the evaluation.
 */
@RunWith(RobolectricTestRunner::class)
class PelbeVanValidationTest {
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
    fun aContinuedValidationMovesTheCycleOn() {
        createChemoChan()
        val nodes = openModuleTab(activity)

        // The actions card: the prescription's confirmation is the button in its card.
        val confirmation = activity.getString(R.string.ok_chimio_summary_confirmation_required)
        waitUntil("the prescription's confirmation") { nodes().any { confirmation in it.texts() } }
        val card = nodes().first { confirmation in it.texts() }.boundsInRoot
        nodes().first { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && card.contains(it.boundsInRoot.center) }
            .config[SemanticsActions.OnClick].action!!.invoke()

        // The preparation's validation opens its form.
        val validation = activity.getString(R.string.ok_chimio_summary_action_validation)
        val clickable = { text: String -> nodes().filter { SemanticsActions.OnClick in it.config && text in it.texts() } }
        waitUntil("the validation action") { clickable(validation).isNotEmpty() }
        clickable(validation).first().config[SemanticsActions.OnClick].action!!.invoke()
        val continueCycle = activity.getString(R.string.ok_chimio_action_validation_continue_cycle)
        waitUntil("the validation form") { clickable(continueCycle).isNotEmpty() }
        clickable(continueCycle).first().config[SemanticsActions.OnClick].action!!.invoke()
        // Chosen, the continue group's submit button shows further down the form.
        nodes().first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 5000f)
        waitUntil("the continue button") { clickable(continueCycle).any { it.config.getOrNull(SemanticsProperties.Role) == Role.Button } }
        clickable(continueCycle).first { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }.config[SemanticsActions.OnClick].action!!.invoke()

        @Suppress("UNCHECKED_CAST")
        val done = { backend.chemoConfig { (it["done"] as Map<String, Map<String, Any?>>)["1:preparation"] } }
        waitUntil("the preparation continued") { done()?.get("action") == "continue" }
        // Sent, the summary's actions card is the evaluation's.
        waitUntil("the evaluation") { nodes().any { "Evaluation" in it.texts() } }
    }

    /**
     * The home's snackbar (FormDestination's host): a confirmation the server refuses, the
     * prescription confirmed meanwhile elsewhere, shows the server's error, and the button is back.
     */
    @Test
    fun aRefusedConfirmationShowsTheServersError() {
        createChemoChan()
        val nodes = openModuleTab(activity)
        val confirmation = activity.getString(R.string.ok_chimio_summary_confirmation_required)
        waitUntil("the prescription's confirmation") { nodes().any { confirmation in it.texts() } }
        backend.chemoConfig { config ->
            @Suppress("UNCHECKED_CAST")
            (config["done"] as MutableMap<String, Map<String, Any?>>)["1:prescription"] =
                mapOf("user" to "ann-lee", "date" to stubs.backend.Chats.iso(java.time.Instant.now()), "action" to null, "attachment" to null)
        }
        val card = nodes().first { confirmation in it.texts() }.boundsInRoot
        nodes().first { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && card.contains(it.boundsInRoot.center) }
            .config[SemanticsActions.OnClick].action!!.invoke()

        waitUntil("the server's error") { nodes().any { it.texts().any { text -> "prescription is not to do now" in text } } }
    }
}
