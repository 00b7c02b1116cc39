package fr.syvator.app.ui.chan.fennetix

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.app.Activity
import app.ui.search.SearchUserContractOutput
import fr.syvator.app.ui.search.SearchUserActivity
import org.robolectric.shadows.ShadowActivity
import stubs.backend.Backend
import stubs.backend.chats
import stubs.backend.modules

/**
 * The create-chan wizard's screen (FenneTixScreen2: its top bar, its form at "home" and its patient
 * search at "patient"), signed in as the seed's "ann" on the stand-in backend, with the cardio team's
 * patient document types and the patient right: the form's patient switch opens the team's patient
 * search, and the patient tapped there comes back into the form as the chan's name. For a health chan,
 * the creator choices are drawn as creator cards (SingleSelectionContent), and a tapped one is chosen
 * and becomes the view model's selectedOption.
 * The form's "Create" button runs SubmitFenneTixAction, and is disabled while the
 * creation runs: a VHC chan named after its patient is created on the stand-in, then made a VHC chan (createNextStep), and the wizard hands back
 * the new chat's route. An ok-chimio role's "add user" link opens the user search; the user picked
 * there shows in that role's rows (EnsureUsersJob and PelbeVanFormUpdater), and a
 * tap on the row takes the user out of the role again (UserRemovalAction).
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
        // The pick reaches the view model (SelectionAction kind 1's ValueChangeAction), which the submit reads.
        assertEquals("Heart failure", (activity.viewModel.selectedOption as? FenneTixViewModel.CreatorOption.Entity)?.entity?.name)
    }

    @Test
    fun theCreateButtonCreatesAVhcChan() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), FenneTixActivity::class.java)
            .putExtra("args", FenneTixArgs("cardio", null))
        val activity = Robolectric.buildActivity(FenneTixActivity::class.java, intent).setup().get()
        val vhcSwitch = {
            nodes(activity).dropWhile { "Chan type vhc" !in it.texts() }.firstOrNull { SemanticsProperties.ToggleableState in it.config }
        }
        waitUntil("the form's VHC switch") { vhcSwitch() != null }
        vhcSwitch()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The form's list scrolls down to each node it looks for; a field follows its label.
        val scroll = { nodes(activity).first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 200f) }
        fun find(what: String, node: () -> SemanticsNode?): SemanticsNode {
            waitUntil(what) { node() != null || scroll().let { false } }
            return node()!!
        }
        val input = { label: String -> { nodes(activity).dropWhile { node -> node.texts().none { label in it } }.firstOrNull { SemanticsActions.SetText in it.config } } }
        val button = { label: String -> { nodes(activity).firstOrNull { label in it.texts() && SemanticsActions.OnClick in it.config } } }
        find("the chan's name", input("Chan name")).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Liver"))
        find("the private type", button("Private type")).config[SemanticsActions.OnClick].action!!.invoke()
        find("the VHC patient's last name", input("Vhc patient lastname")).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Doe"))
        find("the VHC patient's first name", input("Vhc patient firstname")).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Jane"))
        val create = find("the create button", button("Create"))
        // While the stand-in holds the creation (its handlers run under its state's lock), the button
        // is disabled (UpdateSaveButtonJob on the submit's flag).
        synchronized(backend.state) {
            create.config[SemanticsActions.OnClick].action!!.invoke()
            waitUntil("the create button disabled") { button("Create")()?.config?.contains(SemanticsProperties.Disabled) == true }
        }

        waitUntil("the VHC chan on the stand-in") {
            synchronized(backend.state) { backend.state.modules.configs["cardio:vhc:Doe Jane"] != null }
        }
        val chan = synchronized(backend.state) { backend.state.chats.chan("cardio", "Doe Jane") }
        assertEquals("Doe Jane", chan?.name)
        assertTrue(chan!!.members.containsKey("ann-lee"))
        waitUntil("the new chat's route handed back") { activity.isFinishing }
    }

    @Test
    fun anOkChimioRolesPickedUserShowsAndIsTakenOut() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), FenneTixActivity::class.java)
            .putExtra("args", FenneTixArgs("cardio", null))
        val activity = Robolectric.buildActivity(FenneTixActivity::class.java, intent).setup().get()
        val chimioSwitch = {
            nodes(activity).dropWhile { "Type OK chimio" !in it.texts() }.firstOrNull { SemanticsProperties.ToggleableState in it.config }
        }
        waitUntil("the form's ok-chimio switch") { chimioSwitch() != null }
        chimioSwitch()!!.config[SemanticsActions.OnClick].action!!.invoke()
        val scroll = { nodes(activity).first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 200f) }
        val addUser = { nodes(activity).firstOrNull { it.texts().any { text -> "Link add user" in text } && SemanticsActions.OnClick in it.config } }
        waitUntil("the first role's add link") { addUser() != null || scroll().let { false } }
        addUser()!!.config[SemanticsActions.OnClick].action!!.invoke()

        val search = { generateSequence { shadowOf(activity).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == SearchUserActivity::class.java.name } }
        var started: ShadowActivity.IntentForResult? = null
        waitUntil("the user search") { search().also { started = it } != null }
        shadowOf(activity).receiveResult(started!!.intent, Activity.RESULT_OK, Intent().putExtra("output", SearchUserContractOutput("carl-moss")))
        val row = { nodes(activity).firstOrNull { "carl-moss" in it.texts() && SemanticsActions.OnClick in it.config } }
        waitUntil("the picked user's row") { row() != null }
        assertEquals(listOf("carl-moss"), activity.viewModel.getChanRoleUsers("hadanDoctor"))

        row()!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the row gone") { row() == null }
        assertEquals(emptyList<String>(), activity.viewModel.getChanRoleUsers("hadanDoctor"))
    }
}
