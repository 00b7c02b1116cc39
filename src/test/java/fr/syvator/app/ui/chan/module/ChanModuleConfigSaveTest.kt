package fr.syvator.app.ui.chan.module

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.testing.windowNodes
import fr.syvator.app.R
import fr.syvator.app.store.TeamStoreKey
import module.ChanModuleActivityContractInput
import module.ChanModuleContract
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.chats
import stubs.backend.modules

/**
 * A chan module's config saves (J45), signed in as the seed's "ann", moderator of "general", on the
 * stand-in backend: the module screen opened on a VHC or survey chan shows the module's loaded
 * config; its save button sends the changed config (SaveVhcCoroutine, SaveSurveyCoroutine). On a
 * chan without a module, pain care picked from the module home is enabled (SaveMineDexCoroutine).
 */
@RunWith(RobolectricTestRunner::class)
class ChanModuleConfigSaveTest {
    /**
     * Set in start before each test and read by stop, so every test works on its own backend.
     */
    private lateinit var backend: Backend
    /**
     * A getter, so the application context is looked up on each use rather than held in a field.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /**
     * Lets the lambdas below write fragment().nodes(), handing the receiver to the shared nodes
     * helper.
     */
    private fun Fragment.nodes(): List<SemanticsNode> = nodes(this)

    /**
     * Joins a node's static texts and its editable text with the default ", " separator. A field
     * labelled "Last name" that holds "Durand" gives "Last name, Durand", so fields are matched
     * with `in`. A button with a single label compares equal to that label.
     */
    private fun SemanticsNode.text() = (config.getOrNull(SemanticsProperties.Text).orEmpty() +
        listOfNotNull(config.getOrNull(SemanticsProperties.EditableText))).joinToString { it.text }

    /**
     * Looking up OnClick with config[...] fails on a node that has no click action, so every
     * caller first filters on OnClick.
     */
    private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()

    /** Makes "general" a [module] chan holding [config], and opens its module screen's config. */
    private fun openConfig(module: String, config: Map<String, Any?>): () -> Fragment {
        // Seeding happens under the same lock that the tests poll under, and before the launch, so
        // the chan's first load already carries the module and its config. For "vhc" the config
        // key is "shared:vhc:general".
        synchronized(backend.state) {
            backend.state.chats.chan("shared", "general")!!.module = module
            backend.state.modules.configs["shared:$module:general"] = config.toMutableMap()
        }
        // Launching after the seeding means the screen never sees the chan without its module.
        launchSignedIn()
        val intent = ChanModuleContract(0).createIntent(context, ChanModuleActivityContractInput(TeamStoreKey("shared", "general")))
        val activity = Robolectric.buildActivity(ChanModuleActivity::class.java, intent).setup().get()
        // The activity moves from its home to the config destination once it sees the chan's
        // module, and the wait covers that step.
        waitUntil("the module's config") { activity.getNavController().currentDestination?.id == R.id.chanModuleConfigFragment }
        // A lambda rather than a fragment: each call re-reads the nav host's current primary
        // fragment, so a fragment replaced by navigation is not kept.
        val fragment = { activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!! }
        return fragment
    }

    private fun save(fragment: () -> Fragment) {
        // Resolved from resources, so the match follows the label the screen shows.
        val save = context.getString(R.string.chan_module_config_save_button)
        // first throws when no clickable node carries exactly this label. Requiring OnClick skips
        // plain text nodes that carry the same words.
        fragment().nodes().first { it.text() == save && SemanticsActions.OnClick in it.config }.click()
    }

    @Test
    fun theVhcConfigsSaveSendsTheChangedName() {
        val fragment = openConfig("vhc", mapOf("firstname" to "Paul", "lastname" to "Durand"))
        // Picks the editable node whose text contains the seeded last name. It is re-evaluated on
        // every poll because the tree recomposes as the config loads.
        val lastname = { fragment().nodes().firstOrNull { SemanticsActions.SetText in it.config && "Durand" in it.text() } }
        waitUntil("the loaded config") { lastname() != null }
        // SetText replaces the field's whole value, so "Durand" becomes "Martin".
        lastname()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Martin"))
        save(fragment)
        waitUntil("the config saved") {
            synchronized(backend.state) { backend.state.modules.configs.getValue("shared:vhc:general")["lastname"] == "Martin" }
        }
    }

    @Test
    fun theSurveyConfigsSaveSendsTheChosenType() {
        val fragment = openConfig("survey", mapOf("type" to "patient"))
        val patient = context.getString(R.string.chan_module_config_survey_type_patient_option)
        // The type field shows the current option's label, here the patient option, and it is
        // clickable.
        val field = { fragment().nodes().firstOrNull { patient in it.text() && SemanticsActions.OnClick in it.config } }
        waitUntil("the loaded config") { field() != null }
        field()!!.click()
        val opinion = context.getString(R.string.chan_module_config_survey_type_opinion_option)
        // The options are looked up over all windows rather than in the fragment's nodes, so a
        // list shown in a popup window is found.
        val option = { windowNodes().firstOrNull { it.text() == opinion && SemanticsActions.OnClick in it.config } }
        waitUntil("the type's options") { option() != null }
        option()!!.click()
        save(fragment)
        waitUntil("the config saved") {
            synchronized(backend.state) { backend.state.modules.configs.getValue("shared:survey:general")["type"] == "opinion" }
        }
    }

    @Test
    fun theChemoConfigsSaveSendsTheChangedPatient() {
        // A full form model for the "ok-chimio" module. The boolean flags added below all start
        // false, through associateWith.
        val model = mutableMapOf<String, Any?>("chan" to "general", "cycle" to 1, "day1" to "2026-12-01T08:00:00Z",
            "patientBirthday" to null, "patientFirstname" to "Jo", "patientIpp" to "42", "patientLastname" to "Doe",
            "planning" to "", "careNurse" to listOf("ann-lee"), "hadanDoctor" to listOf("ann-lee"), "hematologist" to emptyList<String>(),
            "pharmacist" to listOf("ann-lee"), "regularDoctor" to emptyList<String>())
        model += listOf("end", "stopCycle", "skipFirstAdministration", "skipFirstEvaluation", "skipSecondAdministration",
            "skipSecondEvaluation", "skipThirdAdministration").associateWith { false }
        // This module's config nests the form under "model", beside an empty "done" map and an
        // empty "bilans" list.
        val fragment = openConfig("ok-chimio", mapOf("model" to model, "done" to linkedMapOf<String, Map<String, Any?>>(), "bilans" to mutableListOf<Any?>()))
        val lastname = { fragment().nodes().firstOrNull { SemanticsActions.SetText in it.config && "Doe" in it.text() } }
        waitUntil("the loaded config") { lastname() != null }
        lastname()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Martin"))
        // The chemo form is long: its save button is further down.
        val saveLabel = context.getString(R.string.chan_module_config_save_button)
        waitUntil("the save button") {
            // Each poll scrolls the first scrollable node down by 5000 and then looks again,
            // repeating until the save button is among the nodes.
            fragment().nodes().firstOrNull { SemanticsActions.ScrollBy in it.config }?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, 5000f)
            fragment().nodes().any { it.text() == saveLabel && SemanticsActions.OnClick in it.config }
        }
        save(fragment)
        waitUntil("the config saved") {
            synchronized(backend.state) {
                // The backend keeps config values as Any?, so the nested model is cast before its
                // patient last name is read.
                @Suppress("UNCHECKED_CAST")
                (backend.state.modules.configs.getValue("shared:ok-chimio:general")["model"] as Map<String, Any?>)["patientLastname"] == "Martin"
            }
        }
    }

    @Test
    fun painCarePickedFromTheHomeIsEnabledOnTheChan() {
        // Nothing is seeded here, so the chan has no module and the screen stays on its home.
        launchSignedIn()
        val intent = ChanModuleContract(0).createIntent(context, ChanModuleActivityContractInput(TeamStoreKey("shared", "general")))
        val activity = Robolectric.buildActivity(ChanModuleActivity::class.java, intent).setup().get()
        val fragment = { activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!! }
        val painCare = context.getString(R.string.chan_module_name_pain_care)
        val item = { fragment().nodes().firstOrNull { it.text() == painCare && SemanticsActions.OnClick in it.config } }
        // The wait needs both the home destination and the pain care item, since the list may show
        // after the destination does.
        waitUntil("the module home") { activity.getNavController().currentDestination?.id == R.id.chanModuleHomeFragment && item() != null }
        item()!!.click()
        waitUntil("the module's config") { activity.getNavController().currentDestination?.id == R.id.chanModuleConfigFragment }
        val enable = context.getString(R.string.chan_module_config_enable_button)
        // Only a node without the Disabled property counts, so the wait also covers the button
        // becoming enabled.
        val button = { fragment().nodes().firstOrNull { it.text() == enable && SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Disabled) == null } }
        waitUntil("the enable button") { button() != null }
        button()!!.click()
        // Both the chan's module and the new config's empty "doctor" list must appear. The config
        // is read with ?. because it exists only once the save has run.
        waitUntil("pain care on the chan") {
            synchronized(backend.state) {
                backend.state.chats.chan("shared", "general")!!.module == "pain-care" &&
                    backend.state.modules.configs["shared:pain-care:general"]?.get("doctor") == emptyList<String>()
            }
        }
    }
}
