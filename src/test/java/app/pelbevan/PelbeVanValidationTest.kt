package app.pelbevan

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.repository.module.pelbeVanCreateContinuation
import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.testing.texts
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.chan.NewPelbeVanChan
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.MainActivity
import fr.syvator.app.ui.chat.ChatFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.modules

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
    fun aContinuedValidationMovesTheCycleOn() {
        runBlocking {
            pelbeVanCreateContinuation(
                component.pelbeVanRepository.get(), "shared", "general",
                NewPelbeVanChan(cycle = "1", patientFirstname = "Jo", patientLastname = "Doe", patientIpp = "42",
                    hadanDoctor = listOf("ann-lee"), pharmacist = listOf("ann-lee"), careNurse = listOf("ann-lee")),
            )
        }
        val key = MessageStoreKey("shared", ChatType.CHAN, "general")
        component.router.get().navigateTo(Destination.Chat(key.team, key.type, key.slug, null))
        waitUntil("the chat") { activity.shown<ChatFragment>()?.storeKey == key }
        val nodes = { nodes(activity.shown<ChatFragment>()) }
        val tabs = { nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab } }
        waitUntil("the module tab") { tabs().size == 2 }
        tabs().maxBy { it.boundsInRoot.left }.config[SemanticsActions.OnClick].action!!.invoke()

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

        val done = {
            synchronized(backend.state) {
                @Suppress("UNCHECKED_CAST")
                (backend.state.modules.configs.getValue("shared:ok-chimio:general")["done"] as Map<String, Map<String, Any?>>)["1:preparation"]
            }
        }
        waitUntil("the preparation continued") { done()?.get("action") == "continue" }
        // Sent, the summary's actions card is the evaluation's.
        waitUntil("the evaluation") { nodes().any { "Evaluation" in it.texts() } }
    }
}
