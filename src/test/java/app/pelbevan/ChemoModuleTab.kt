package app.pelbevan

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.repository.module.pelbeVanCreateContinuation
import app.testing.SignInScreen.shown
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.chan.NewPelbeVanChan
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.MainActivity
import fr.syvator.app.ui.chat.ChatFragment
import kotlinx.coroutines.runBlocking
import stubs.backend.Backend
import stubs.backend.modules

/** The chemo tests' set-up: the seed's "shared" general chan made a chemo chan of patient Jo Doe, then its chat's module tab. */
internal object ChemoModuleTab {
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    /** Creates the chemo module on the general chan (cycle 1, ann-lee in every role) through the app's repository. */
    fun createChemoChan(ipp: String = "42") = runBlocking {
        pelbeVanCreateContinuation(
            component.pelbeVanRepository.get(), "shared", "general",
            NewPelbeVanChan(cycle = "1", patientFirstname = "Jo", patientLastname = "Doe", patientIpp = ipp,
                hadanDoctor = listOf("ann-lee"), pharmacist = listOf("ann-lee"), careNurse = listOf("ann-lee")),
        )
    }

    /** The stand-in's chemo configuration of the general chan, changed under the backend's lock. */
    @Suppress("UNCHECKED_CAST")
    fun <T> Backend.chemoConfig(block: (MutableMap<String, Any?>) -> T): T =
        synchronized(state) { block(state.modules.configs.getValue("shared:ok-chimio:general") as MutableMap<String, Any?>) }

    /** Opens the general chan's chat and taps its module tab (the right one); returns the chat's nodes. */
    fun openModuleTab(activity: MainActivity): () -> List<SemanticsNode> {
        val key = MessageStoreKey("shared", ChatType.CHAN, "general")
        component.router.get().navigateTo(Destination.Chat(key.team, key.type, key.slug, null))
        waitUntil("the chat") { activity.shown<ChatFragment>()?.storeKey == key }
        val nodes = { nodes(activity.shown<ChatFragment>()) }
        val tabs = { nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab } }
        waitUntil("the module tab") { tabs().size == 2 }
        tabs().maxBy { it.boundsInRoot.left }.config[SemanticsActions.OnClick].action!!.invoke()
        return nodes
    }
}
