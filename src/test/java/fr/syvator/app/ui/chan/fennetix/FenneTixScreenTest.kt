package fr.syvator.app.ui.chan.fennetix

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import app.fennetix.FenneTixArgs
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.testing.texts
import app.di2.AppComponent2
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.NewEntityRequest
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.selectable.SingleSelectionField
import io.github.brarotro.kotoseform.groups.SelectionGroup
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The create-chan wizard's screen (FenneTixScreen2: its top bar, its form at "home" and its patient
 * search at "patient"), signed in as the seed's "ann" on the stand-in backend, with the cardio team's
 * patient document types and the patient right: the form's patient switch opens the team's patient
 * search, and the patient tapped there comes back into the form as the chan's name. For a health chan,
 * the creator choices are drawn as creator cards (SingleSelectionContent), and a tapped one is chosen.
 */
@RunWith(RobolectricTestRunner::class)
class FenneTixScreenTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        synchronized(backend.state) {
            backend.state.configParts["chanOptions"] = { _ ->
                mapOf("defaultOnlyAdminCanSendMessages" to emptyMap<String, Any>(), "canCreate" to listOf("public", "private"), "defaultType" to "public",
                    "admin" to mapOf("defaultOnlyAdminCanSendMessages" to emptyMap<String, Any>(), "canCreate" to listOf("public", "private"), "defaultType" to "private"))
            }
            backend.state.configParts["patientDocumentTypes"] = { _ -> listOf(mapOf("slug" to "obs", "name" to "Observation", "module" to "pain-care")) }
            val ann = backend.state.teams.getValue("cardio").users.getValue("ann-lee").fields
            ann["rights"] = (ann["rights"] as List<*>) + "patient-access"
        }
        StandInBackend.signIn(backend, "ann")
        launchSignedIn()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun thePatientPickedInTheSearchNamesTheChan() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), FenneTixActivity::class.java)
            .putExtra("args", FenneTixArgs("cardio", null))
        val activity = Robolectric.buildActivity(FenneTixActivity::class.java, intent).setup().get()
        // The switch follows its "Patient" label.
        val patientSwitch = {
            nodes(activity).dropWhile { "Patient" !in it.texts() }.firstOrNull { SemanticsProperties.ToggleableState in it.config }
        }
        waitUntil("the form's patient switch") { patientSwitch() != null }
        patientSwitch()!!.config[SemanticsActions.OnClick].action!!.invoke()

        val row = { nodes(activity).firstOrNull { it.texts().any { text -> "Petit" in text } && SemanticsActions.OnClick in it.config } }
        waitUntil("the team's patients") { row() != null }
        row()!!.config[SemanticsActions.OnClick].action!!.invoke()

        waitUntil("the form again") { patientSwitch() != null }
        assertEquals("vauban-1", activity.viewModel.patient?.slug)
        assertEquals(activity.viewModel.patient?.label, (activity.viewModel.state.value.form?.getFieldByTag("name") as InputField).value)
    }

    @Test
    fun aHealthChansCreatorIsPickedFromItsCard() {
        val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        runBlocking { component.teamApiStore.get().get("cardio")!!.entityApi.value.createEntity(NewEntityRequest.NewEntity("Heart failure")) }
        val intent = Intent(ApplicationProvider.getApplicationContext(), FenneTixActivity::class.java)
            .putExtra("args", FenneTixArgs("cardio", null))
        val activity = Robolectric.buildActivity(FenneTixActivity::class.java, intent).setup().get()
        val vhcSwitch = {
            nodes(activity).dropWhile { "Chan type vhc" !in it.texts() }.firstOrNull { SemanticsProperties.ToggleableState in it.config }
        }
        waitUntil("the form's VHC switch") { vhcSwitch() != null }
        vhcSwitch()!!.config[SemanticsActions.OnClick].action!!.invoke()

        val card = { nodes(activity).firstOrNull { "Heart failure" in it.texts() && SemanticsActions.OnClick in it.config } }
        waitUntil("the team's creator card") { card() != null }
        card()!!.config[SemanticsActions.OnClick].action!!.invoke()
        val chosen = {
            (activity.viewModel.state.value.form?.getGroupByTag("chanCreator") as? SelectionGroup<*>)?.fields
                ?.filterIsInstance<SingleSelectionField<*>>()?.filter { it.value != null }?.map { it.selectableValue }
        }
        waitUntil("the team chosen") { (chosen()?.singleOrNull() as? FenneTixViewModel.CreatorOption.Entity)?.entity?.name == "Heart failure" }
    }
}
