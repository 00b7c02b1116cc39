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
import fr.syvator.app.ui.chan.module.ChanModuleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

/**
 * The chemo information screen (the summary list's information card opens "ok-chimio-information"),
 * signed in as the seed's "ann" on the stand-in backend: for an ended treatment the card says so
 * (PelbeVanSummaryCardContent2); the screen's group is PelbeVanSummaryGroup (the
 * ended paragraph, the patient's identity, ...), and its edit link opens the chan's module
 * configuration.
 */
@RunWith(RobolectricTestRunner::class)
class PelbeVanInformationTest {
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
    fun anEndedTreatmentsInformationShowsThePatientAndItsLinkOpensTheModuleConfig() {
        createChemoChan("4242")
        // The treatment has ended: the information card and the information say so.
        @Suppress("UNCHECKED_CAST")
        backend.chemoConfig { (it["model"] as MutableMap<String, Any?>)["end"] = true }
        val nodes = openModuleTab(activity)

        val tap = { text: String -> nodes().first { SemanticsActions.OnClick in it.config && text in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke() }
        val information = activity.getString(R.string.ok_chimio_summary_card_information_label)
        waitUntil("the information card") { nodes().any { SemanticsActions.OnClick in it.config && information in it.texts() } }
        val ended = activity.getString(R.string.ok_chimio_information_end_of_treatment)
        waitUntil("the card's end of treatment") { nodes().any { information in it.texts() && ended in it.texts() } }
        tap(information)

        waitUntil("the patient's name") { nodes().flatMap { it.texts() }.containsAll(listOf(ended, "Doe")) }
        val edit = activity.getString(R.string.ok_chimio_information_nav_to_edit)
        // Activities the start opened before (onboarding) are left out of the check.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        tap(edit)
        waitUntil("the module configuration") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ChanModuleActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
