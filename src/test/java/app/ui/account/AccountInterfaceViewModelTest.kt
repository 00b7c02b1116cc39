package app.ui.account

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.testing.ComposeMainDispatcher
import app.testing.StubBackendPeople2
import app.testing.StubBackendPeople2.Companion.waitFor
import fr.syvator.app.domain.entities.GlobalPreferences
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
 * The account's interface settings: each preference's switch (an "off" preference is on while its
 * slug is absent), a switch locked while its change is under way, a PIN of zeros counting as none.
 */
@RunWith(RobolectricTestRunner::class)
class AccountInterfaceViewModelTest {

    @get:Rule
    val compose = createComposeRule()

    private val backend = StubBackendPeople2 { call, body ->
        when {
            call != "PUT /account/detail/me/toggle-preference/" -> 404 to "{}"
            "display-profession-off" in body -> 400 to """{"error":"Not allowed"}"""
            else -> 200 to ""
        }
    }

    @Before
    fun start() {
        ComposeMainDispatcher.reset()
        backend.start()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theSwitchesFollowTheAccountsPreferencesAndALoadingOneIsLocked() {
        val account = StubBackendPeople2.account()
        backend.signIn(account.copy(preferences = GlobalPreferences(listOf("firstname-first", "display-profession-off"))))
        val viewModel = backend.viewModel(AccountInterfaceViewModel::class.java)
        val switches = { viewModel.uiState.value.preferences.associate { it.definition to "${it.checked} ${it.enabled}" } }
        waitFor { viewModel.uiState.value.preferences.isNotEmpty() }
        assertEquals("true true", switches()[PreferenceDefinition.FIRSTNAME_FIRST])
        assertEquals("false true", switches()[PreferenceDefinition.DISPLAY_PROFESSION_OFF])
        assertEquals("true true", switches()[PreferenceDefinition.DISPLAY_CHAN_DESCRIPTION_OFF])
        assertEquals("false true", switches()[PreferenceDefinition.SORT_CONVERSATION_ALPHABETICALLY])
        assertEquals(true, viewModel.uiState.value.isPinCodeSet)

        viewModel.updatePreference("firstname-first", true)
        waitFor { switches()[PreferenceDefinition.FIRSTNAME_FIRST] == "true false" }
        viewModel.updatePreference("firstname-first", false)
        waitFor { switches()[PreferenceDefinition.FIRSTNAME_FIRST] == "true true" }

        backend.signIn(account.copy(pinCode = "0000"))
        waitFor { !viewModel.uiState.value.isPinCodeSet }
    }

    @Test
    fun aTappedSwitchSendsItsPreferenceAndARefusalIsShown() {
        backend.signIn()
        val viewModel = backend.viewModel(AccountInterfaceViewModel::class.java)
        waitFor { viewModel.uiState.value.preferences.isNotEmpty() }
        val messages = CopyOnWriteArrayList<String>()
        val shown = CoroutineScope(Dispatchers.Main).launch { viewModel.messages.collect { messages += it } }
        // The preference rows as the interface settings list draws them, one AutoLockOptionList row each.
        compose.setContent {
            val state = remember { mutableStateOf(viewModel.uiState.value) }
            LaunchedEffect(viewModel) { viewModel.uiState.collect { state.value = it } }
            LazyColumn {
                items(state.value.preferences.size) { AutoLockOptionList(state.value.preferences, viewModel, state)(this, it) }
            }
        }
        // SavePreference ends by unlocking its switch (loading false), whatever the answer.
        val done = { slug: String -> viewModel.uiState.value.loading[slug] == false }

        compose.onNodeWithText("Def firstname first").performClick()
        waitFor { done("firstname-first") }
        assertEquals(listOf("""PUT /account/detail/me/toggle-preference/ {"preference":"firstname-first"}"""),
            backend.calls.filter { "toggle-preference" in it })
        assertEquals(emptyList<String>(), messages)

        compose.onNodeWithText("Display profession off").performClick()
        waitFor { done("display-profession-off") && messages.isNotEmpty() }
        assertEquals(listOf("Not allowed"), messages)
        shown.cancel()
    }
}
