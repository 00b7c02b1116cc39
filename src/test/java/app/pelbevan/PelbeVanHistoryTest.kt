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
import stubs.backend.Chats
import stubs.backend.modules
import java.time.Instant

/**
 * The chemo history ("ok-chimio-history", which the summary list's history card opens through the
 * first commit's PelbeVanNavigationAction), signed in as the seed's "ann" on the stand-in backend:
 * once a cycle's tasks up to its evaluation are done, the history lists the preparation's
 * validation and the blood test's document (attachmentItems, PelbeVanInformation's rows).
 */
@RunWith(RobolectricTestRunner::class)
class PelbeVanHistoryTest {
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
    fun theHistoryCardOpensTheDoneActionsAndTheirDocuments() {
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
            val now = Chats.iso(Instant.now())
            val blood = mapOf("filename" to "blood.pdf", "sha1" to null, "mimeType" to "application/pdf", "size" to 3, "cdnUrl" to "http://localhost/blood.pdf")
            done["1:prescription"] = mapOf("user" to "ann-lee", "date" to now, "action" to null, "attachment" to null)
            done["1:preparation"] = mapOf("user" to "ann-lee", "date" to now, "action" to "continue", "attachment" to null)
            done["1:evaluation"] = mapOf("user" to "ann-lee", "date" to now, "action" to null, "attachment" to null)
            done["1:blood-test"] = mapOf("user" to "ann-lee", "date" to now, "action" to null, "attachment" to blood)
        }
        val key = MessageStoreKey("shared", ChatType.CHAN, "general")
        component.router.get().navigateTo(Destination.Chat(key.team, key.type, key.slug, null))
        waitUntil("the chat") { activity.shown<ChatFragment>()?.storeKey == key }
        val nodes = { nodes(activity.shown<ChatFragment>()) }
        val tabs = { nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab } }
        waitUntil("the module tab") { tabs().size == 2 }
        tabs().maxBy { it.boundsInRoot.left }.config[SemanticsActions.OnClick].action!!.invoke()

        val history = activity.getString(R.string.ok_chimio_summary_history_header)
        val card = { nodes().firstOrNull { SemanticsActions.OnClick in it.config && history in it.texts() } }
        // The history card is the list's last: scrolled to.
        waitUntil("the history card") {
            nodes().firstOrNull { SemanticsActions.ScrollBy in it.config }?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, 5000f)
            card() != null
        }
        card()!!.config[SemanticsActions.OnClick].action!!.invoke()

        waitUntil("the history's validation and document") {
            nodes().none { history in it.texts() } && nodes().flatMap { it.texts() }.containsAll(listOf("Preparation", "blood.pdf"))
        }
    }
}
