package fr.syvator.app.ui.account.information

import app.storage.Environment
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The account information tab's SSO link, signed in as the seed's "ann" on the stand-in backend: a
 * picked provider asks the backend for its redirection back to the app's environment, and the
 * backend's refusal (it knows no provider) is shown.
 */
@RunWith(RobolectricTestRunner::class)
class AccountInformationViewModelTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        launchSignedIn()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun aPickedProviderAsksForItsRedirectionAndTheRefusalIsShown() {
        val viewModel = StandInBackend.viewModel(AccountInformationViewModel::class.java)

        viewModel.onProviderSelected("idp")

        waitUntil("the refusal") { viewModel.uiState.value.events.any { it is AccountInformationViewModel.Event.ShowSnackbar } }
        val call = backend.state.calls.single { it.startsWith("POST /session/auth/sso/action/idp/") }
        assertTrue(call, call.contains("build-redirection") && call.contains(Environment.PROD.redirectUri))
    }
}
