package app.ui.auth

import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.domain.entities.ConnectResponse
import fr.syvator.app.ui.auth.AuthSsoRedirectReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The login screen's SSO button (AuthSsoRedirectReference, runSsoRedirection),
 * against the stand-in backend with an e-CPS provider: the provider's page, built to send the user
 * back to the app's redirect address, is published for LoginFragment to open, and loading ends.
 */
@RunWith(RobolectricTestRunner::class)
class LoginSsoRedirectTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        backend.state.ssoProviders += mapOf("identifier" to "pro-sante-connect-e-cps", "name" to "e-CPS",
            "deletable" to false, "forceVerificationOnLogin" to emptyList<String>())
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theSsoButtonPublishesTheProvidersPage() {
        val vm = StandInBackend.viewModel(LoginViewModel::class.java, mapOf(
            "response" to ConnectResponse("ann", true, listOf("ann@example.org"), listOf("+33600000001"))
        ))
        AuthSsoRedirectReference(vm)("pro-sante-connect-e-cps")

        waitUntil("the provider's page") { vm.navigation.value != null }
        val page = vm.navigation.value!!.getIfNotHandled()!!
        assertTrue(page, page.startsWith("https://${backend.state.host}/sso/pro-sante-connect-e-cps/authorize/"))
        assertEquals(listOf(vm.sharedPreferencesHelper.environment.redirectUri), backend.state.ssoRedirections.values.toList())
        assertFalse(vm.loading.value)
    }
}
