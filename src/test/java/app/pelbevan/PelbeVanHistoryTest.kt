package app.pelbevan

import app.pelbevan.ChemoModuleTab.chemoConfig
import app.pelbevan.ChemoModuleTab.createChemoChan
import app.pelbevan.ChemoModuleTab.openModuleTab
import androidx.compose.ui.semantics.SemanticsActions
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
import stubs.backend.Chats
import java.time.Instant

/**
 * The chemo history ("ok-chimio-history", which the summary list's history card opens through
 * PelbeVanNavigationAction), signed in as the seed's "ann" on the stand-in backend:
 * once a cycle's tasks up to its evaluation are done, the history lists the preparation's
 * validation and the blood test's document (attachmentItems, PelbeVanInformation's rows).
 */
@RunWith(RobolectricTestRunner::class)
class PelbeVanHistoryTest {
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
    fun theHistoryCardOpensTheDoneActionsAndTheirDocuments() {
        createChemoChan()
        // Keys are cycle:task. Of the four tasks, only the preparation has an action and only the
        // blood test has an attachment, the two entries the history is expected to show.
        backend.chemoConfig { config ->
            @Suppress("UNCHECKED_CAST")
            val done = config["done"] as MutableMap<String, Map<String, Any?>>
            val now = Chats.iso(Instant.now())
            val blood = mapOf("filename" to "blood.pdf", "sha1" to null, "mimeType" to "application/pdf", "size" to 3, "cdnUrl" to "http://localhost/blood.pdf")
            done["1:prescription"] = mapOf("user" to "ann-lee", "date" to now, "action" to null, "attachment" to null)
            done["1:preparation"] = mapOf("user" to "ann-lee", "date" to now, "action" to "continue", "attachment" to null)
            done["1:evaluation"] = mapOf("user" to "ann-lee", "date" to now, "action" to null, "attachment" to null)
            done["1:blood-test"] = mapOf("user" to "ann-lee", "date" to now, "action" to null, "attachment" to blood)
        }
        val nodes = openModuleTab(activity)

        val history = activity.getString(R.string.ok_chimio_summary_history_header)
        val card = { nodes().firstOrNull { SemanticsActions.OnClick in it.config && history in it.texts() } }
        // The history card is the list's last: scrolled to.
        waitUntil("the history card") {
            // Each poll first scrolls the first scrollable node down by 5000 pixels so the list's
            // end gets composed; while no such node exists, the null-checked calls skip the
            // scroll.
            nodes().firstOrNull { SemanticsActions.ScrollBy in it.config }?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, 5000f)
            card() != null
        }
        card()!!.config[SemanticsActions.OnClick].action!!.invoke()

        waitUntil("the history's validation and document") {
            // The missing header shows that the history screen replaced the summary; containsAll
            // needs both texts somewhere across all nodes, not in one node.
            nodes().none { history in it.texts() } && nodes().flatMap { it.texts() }.containsAll(listOf("Preparation", "blood.pdf"))
        }
    }
}
