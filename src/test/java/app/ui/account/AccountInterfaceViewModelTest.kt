package app.ui.account

import app.testing.StubBackendPeople2
import app.testing.StubBackendPeople2.Companion.waitFor
import fr.syvator.app.domain.entities.GlobalPreferences
import fr.syvator.app.domain.entities.PreferenceDefinition
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The account's interface settings: each preference's switch (an "off" preference is on while its
 * slug is absent), a switch locked while its change is under way, a PIN of zeros counting as none.
 */
@RunWith(RobolectricTestRunner::class)
class AccountInterfaceViewModelTest {

    private val backend = StubBackendPeople2 { _, _ -> 404 to "{}" }

    @Before
    fun start() {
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
}
