package fr.syvator.app.ui.auth

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.TextRange
import androidx.test.core.app.ApplicationProvider
import app.datasource2.SsoLoginSession
import app.forms2.RegisterContractOutput
import app.di2.AppComponent2
import app.testing.SignInScreen
import app.testing.SignInScreen.shown
import app.testing.SignInScreen.textField
import app.testing.SignInScreen.withText
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.SsoActionResponse
import fr.syvator.app.ui.MainActivity
import fr.syvator.app.ui.register.RegisterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

/**
 * The identifier screen's choices besides connecting (authui.AuthContent as AuthScreenLambda wires
 * it), through the app as it starts with no session against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class AuthContentTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    private fun tap(activity: MainActivity, label: Int) {
        val text = activity.getString(label)
        waitUntil(text) { SignInScreen.currentNodes(activity).withText(text) != null }
        SignInScreen.currentNodes(activity).withText(text)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The first activity started from [activity] that [matches] (others, such as the start's onboarding modal, pass by). */
    private fun started(activity: MainActivity, what: String, matches: (Intent) -> Boolean): Intent {
        var found: Intent? = null
        waitUntil(what) {
            generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull(matches)?.let { found = it }
            found != null
        }
        return found!!
    }

    /** "No account" opens the environment's sign-up page (the backend's site) through the router's modals. */
    @Test
    fun noAccountOpensTheSignUpPage() {
        val activity = SignInScreen.start()
        tap(activity, R.string.auth_no_account)
        val page = started(activity, "the sign-up page") { it.action == Intent.ACTION_VIEW }
        assertEquals(backend.baseUrl, page.dataString)
    }

    /** "Create account" starts the register activity through the fragment's launcher. */
    @Test
    fun createAccountStartsRegister() {
        val activity = SignInScreen.start()
        tap(activity, R.string.auth_create_account)
        started(activity, "the register activity") { it.component?.className == RegisterActivity::class.java.name }
    }

    /** A pending SSO login session turns the screen to its login; cancel drops the session and the screen returns to the identifier. */
    @Test
    fun cancelDropsThePendingSsoLoginSession() {
        val activity = SignInScreen.start()
        val sessions = (ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2)
            .externalSsoRepository.get().datasource
        val info = SsoActionResponse.AskLogin.KnownUserInfo(emptyList(), emptyList(), emptyList(), emptyList(), "Ann", "Lee", null)
        sessions.teamFlow.value = SsoLoginSession("key-1", "provider-1", info, false)
        val viewModel = checkNotNull(activity.shown<AuthFragment>()).viewModel
        waitUntil("the login session") { viewModel.uiStateFlow.value.loginSession != null }

        tap(activity, R.string.cancel)
        waitUntil("the identifier again") { viewModel.uiStateFlow.value.loginSession == null }
        assertNull(sessions.teamFlow.value)
        assertEquals(false, viewModel.uiStateFlow.value.isPandaLabProAuth)
        waitUntil("the account choices") { SignInScreen.shows(activity, activity.getString(R.string.auth_no_account)) }
    }

    /**
     * The register's result hands its e-mail back: the screen turns to the pro sign-in
     * (LoginFieldsContent) holding it and connects (the backend knows no such account); its
     * other login options return to the account choices.
     */
    @Test
    fun registerResultOpensTheProSignIn() {
        val activity = SignInScreen.start()
        tap(activity, R.string.auth_create_account)
        val register = started(activity, "the register activity") { it.component?.className == RegisterActivity::class.java.name }
        val email = "new.member@example.org"
        shadowOf(activity).receiveResult(register, Activity.RESULT_OK, Intent().putExtra("output", RegisterContractOutput(email = email)))

        val viewModel = checkNotNull(activity.shown<AuthFragment>()).viewModel
        val others = "Autres options de connexion"
        waitUntil("the pro sign-in") { viewModel.uiStateFlow.value.isPandaLabProAuth && SignInScreen.shows(activity, others) }
        waitUntil("the connect refused") { viewModel.uiStateFlow.value.error != null && !viewModel.uiStateFlow.value.loading }
        assertEquals(email, SignInScreen.currentNodes(activity).textField()?.config?.get(SemanticsProperties.EditableText)?.text)
        // The field takes the focus with its caret after the e-mail (SelectionAction, kind 0).
        waitUntil("the caret after the e-mail") {
            SignInScreen.currentNodes(activity).textField()?.config?.getOrElseNullable(SemanticsProperties.TextSelectionRange) { null } == TextRange(email.length)
        }
        assertEquals(false, SignInScreen.shows(activity, activity.getString(R.string.auth_no_account)))

        SignInScreen.currentNodes(activity).withText(others)!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the account choices") { SignInScreen.shows(activity, activity.getString(R.string.auth_no_account)) }
        assertEquals(false, viewModel.uiStateFlow.value.isPandaLabProAuth)
    }
}
