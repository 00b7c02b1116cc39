package fr.syvator.app.ui.auth

import app.testing.SignInScreen
import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.ui.auth.LoginState
import fr.syvator.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import results.AppError
import stubs.backend.Backend

/**
 * Sign-in with no session, through the app as it starts (manifest's launcher, the component's view
 * models) against the stand-in backend and its seeded accounts: the identifier screen sends what
 * is typed and leads to the password screen, whose password the backend checks.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theIdentifierIsSentAndLeadsToThePasswordScreen() {
        val activity = SignInScreen.start()
        SignInScreen.identify(activity, "ann@example.org")
        assertEquals(R.id.login_fragment, activity.navController.currentDestination?.id)
        assertEquals(listOf("""POST /session/connect/ {"code":"ann@example.org"}"""),
            backend.state.calls.filter { it.startsWith("POST /session/connect/") })
        val login = checkNotNull(activity.shown<LoginFragment>())
        assertEquals("ann", login.viewModel.response?.slug)
        assertEquals(LoginState.Login, login.viewModel.screenState.value)
    }

    /** A wrong password shows the backend's refusal and opens no session; the right one opens the account's team. */
    @Test
    fun aWrongPasswordShowsTheBackendsRefusalAndTheRightOneOpensTheTeam() {
        val activity = SignInScreen.start()
        SignInScreen.identify(activity, "+33600000001")
        val login = checkNotNull(activity.shown<LoginFragment>())

        SignInScreen.enterPassword(activity, "wrong")
        waitUntil("the refusal shown") { SignInScreen.shows(activity, "Wrong password") }
        assertTrue(login.viewModel.error.value is AppError.ApiError)
        assertEquals(R.id.login_fragment, activity.navController.currentDestination?.id)
        assertTrue(backend.state.sessions.isEmpty())

        SignInScreen.enterPassword(activity, backend.state.accounts.getValue("ann").password)
        waitUntil("the team") { activity.navController.currentDestination?.id == R.id.chat_fragment }
        assertEquals(listOf("ann"), backend.state.sessions.values.map { it.account })
    }

    /** An account with double auth: the password leads to the methods, the code the backend sends by e-mail opens the session. */
    @Test
    fun aDoubleAuthAccountSignsInWithTheCodeSentByEmail() {
        val activity = SignInScreen.start()
        SignInScreen.identify(activity, "bob@example.org")
        SignInScreen.enterPassword(activity, backend.state.accounts.getValue("bob").password)
        val login = checkNotNull(activity.shown<LoginFragment>())
        waitUntil("the methods") { login.viewModel.screenState.value is LoginState.LoginMethod }
        assertTrue(backend.state.sessions.isEmpty())

        login.viewModel.requestDoubleAuthMethod(app.ui.auth.ContactOption.Email("bob@example.org", 0, false))
        waitUntil("the code screen") { login.viewModel.screenState.value is LoginState.DoubleAuthByCode }
        login.viewModel.submitDoubleAuthCode(backend.state.outbox.single().substringAfter("bob@example.org: "))
        waitUntil("the team") { activity.navController.currentDestination?.id == R.id.chat_fragment }
        assertEquals(listOf("bob"), backend.state.sessions.values.map { it.account })
    }
}
