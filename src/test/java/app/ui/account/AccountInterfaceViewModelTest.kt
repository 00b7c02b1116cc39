package app.ui.account

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import fr.syvator.app.PandaLabApp
import stubs.backend.Backend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.domain.entities.PreferenceDefinition
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.robolectric.RobolectricTestRunner

/**
 * The account's interface settings, against the stand-in backend with "ann" signed in: each
 * preference's switch (an "off" preference is on while its slug is absent), a switch locked while
 * its change is under way, a PIN of zeros counting as none; a tapped switch sends its preference,
 * and the backend's refusal is shown.
 */
@RunWith(RobolectricTestRunner::class)
class AccountInterfaceViewModelTest {

    /**
     * Only the second test sets content on this rule; the first uses the view model alone.
     */
    @get:Rule
    val compose = createComposeRule()

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
    /**
     * A getter, so it reads the backend of the current test; getValue throws if the seed has no
     * "ann".
     */
    private val ann get() = backend.state.accounts.getValue("ann")

    @Before
    fun start() {
        backend = StandInBackend.start()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theSwitchesFollowTheAccountsPreferencesAndALoadingOneIsLocked() {
        // The backend's server threads read this state, so the test changes it under the same
        // monitor.
        synchronized(backend.state) {
            ann.preferences += listOf("firstname-first", "display-profession-off")
            ann.pinCode = "1234"
        }
        StandInBackend.signInSynced(backend, "ann")
        val viewModel = StandInBackend.viewModel(AccountInterfaceViewModel::class.java)
        // Each switch as "checked enabled": "true false", for example, means on and locked while
        // its change is under way.
        val switches = { viewModel.uiState.value.preferences.associate { it.definition to "${it.checked} ${it.enabled}" } }
        waitUntil("viewModel.uiState.value.preferences.isNotEmpty()") { viewModel.uiState.value.preferences.isNotEmpty() }
        assertEquals("true true", switches()[PreferenceDefinition.FIRSTNAME_FIRST])
        // The slug display-profession-off is in ann's preferences, so this switch reads off, while
        // DISPLAY_CHAN_DESCRIPTION_OFF's slug is absent and its switch reads on.
        assertEquals("false true", switches()[PreferenceDefinition.DISPLAY_PROFESSION_OFF])
        assertEquals("true true", switches()[PreferenceDefinition.DISPLAY_CHAN_DESCRIPTION_OFF])
        assertEquals("false true", switches()[PreferenceDefinition.SORT_CONVERSATION_ALPHABETICALLY])
        assertEquals(true, viewModel.uiState.value.isPinCodeSet)

        // While this change is pending the switch must read "true false"; after the second call
        // the test waits for "true true", meaning on and unlocked again.
        viewModel.updatePreference("firstname-first", true)
        waitUntil("switches()[PreferenceDefinition.FIRSTNAME_FIRST] == \"true false\"") { switches()[PreferenceDefinition.FIRSTNAME_FIRST] == "true false" }
        viewModel.updatePreference("firstname-first", false)
        waitUntil("switches()[PreferenceDefinition.FIRSTNAME_FIRST] == \"true true\"") { switches()[PreferenceDefinition.FIRSTNAME_FIRST] == "true true" }

        // A second signInSynced pushes the changed account into the app's account state, and the
        // same view model picks it up without being built again.
        synchronized(backend.state) { ann.pinCode = "0000" }
        StandInBackend.signInSynced(backend, "ann")
        waitUntil("!viewModel.uiState.value.isPinCodeSet") { !viewModel.uiState.value.isPinCodeSet }
    }

    @Test
    fun aTappedSwitchSendsItsPreferenceAndARefusalIsShown() {
        StandInBackend.signInSynced(backend, "ann")
        val viewModel = StandInBackend.viewModel(AccountInterfaceViewModel::class.java)
        waitUntil("viewModel.uiState.value.preferences.isNotEmpty()") { viewModel.uiState.value.preferences.isNotEmpty() }
        val messages = CopyOnWriteArrayList<String>()
        // Collection starts before any tap so that no message is missed, and it is cancelled at
        // the end of the test.
        val shown = CoroutineScope(Dispatchers.Main).launch { viewModel.messages.collect { messages += it } }
        // The preference rows as the interface settings list draws them, one AutoLockOptionList row each.
        compose.setContent {
            val state = remember { mutableStateOf(viewModel.uiState.value) }
            // The local state copies each uiState value, so the rows recompose when the view model
            // emits.
            LaunchedEffect(viewModel) { viewModel.uiState.collect { state.value = it } }
            LazyColumn {
                // AutoLockOptionList returns the row for an item, which is then called with the
                // lazy item scope and the index.
                items(state.value.preferences.size) { AutoLockOptionList(state.value.preferences, viewModel, state)(this, it) }
            }
        }
        // SavePreference ends by unlocking its switch (loading false), whatever the answer.
        val done = { slug: String -> viewModel.uiState.value.loading[slug] == false }

        // The row is found by its label; the backend records each call as method, path and body,
        // which the next assertion compares.
        compose.onNodeWithText("Def firstname first").performClick()
        waitUntil("done(\"firstname-first\")") { done("firstname-first") }
        assertEquals(listOf("""PUT /account/detail/ann/toggle-preference/ {"preference":"firstname-first"}"""),
            backend.state.calls.filter { "toggle-preference" in it })
        // After one tap the account holds exactly that slug, since it started with none.
        assertEquals(setOf("firstname-first"), ann.preferences)
        assertEquals(emptyList<String>(), messages)

        // The session locked meanwhile (by another device): the backend refuses the change.
        synchronized(backend.state) { backend.state.sessions.values.forEach { it.locked = true } }
        compose.onNodeWithText("Display profession off").performClick()
        // Both conditions are needed: the switch unlocks whatever the answer is, and the refusal
        // message arrives separately through messages.
        waitUntil("done(\"display-profession-off\") && messages.isNotEmpty()") { done("display-profession-off") && messages.isNotEmpty() }
        assertEquals(listOf("Session locked"), messages)
        shown.cancel()
    }
}
