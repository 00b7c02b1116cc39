package app.ui.auth

import app.testing.SignInScreen
import app.testing.SignInScreen.shown
import app.testing.SignInScreen.textField
import app.testing.SignInScreen.withText
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import app.testing.StandInBackend
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import fr.syvator.app.R
import fr.syvator.app.ui.MainActivity
import fr.syvator.app.ui.auth.LoginFragment
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.domain.entities.ConnectResponse
import fr.syvator.app.ui.auth.CodeChangedReference
import fr.syvator.app.ui.auth.LoginMethodSelectedReference
import fr.syvator.app.ui.auth.RecoverPasswordReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * J16, forgot password on the password screen (LoginViewModel and the screen's callbacks), against the stand-in
 * backend: a code is asked through a chosen contact (the backend "sends" it: its outbox), the code and a new
 * password are sent with the locker key the backend gave, the account's password changes and the session is synced.
 */
@RunWith(RobolectricTestRunner::class)
class RecoverPasswordTest {

    private lateinit var backend: Backend
    private val newPassword = "Xy7#long-enough-Pass"

    @Before
    fun start() {
        backend = StandInBackend.start()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    private fun viewModel() = StandInBackend.viewModel(LoginViewModel::class.java, mapOf(
        "response" to ConnectResponse("ann", true, listOf("ann@example.org"), listOf("+33600000001"))
    ))

    /** Walks the screen to the new-password form: method list, code asked by e-mail, [code] (the one sent, by default) typed. */
    private fun toTheNewPasswordForm(vm: LoginViewModel, code: (String) -> String = { it }) {
        RecoverPasswordReference(vm)()
        val methods = vm.screenState.value as LoginState.LoginMethod
        assertTrue(methods.passwordRecovery)
        // A recovery is never approved by push: only the e-mails and phones are offered.
        assertEquals(listOf("sms", "email"), methods.dataSource.map { (it as ContactOption).type })

        LoginMethodSelectedReference(vm)(ContactOption.Email("ann@example.org", 0, false), true)
        waitUntil("the code step") { vm.screenState.value is LoginState.PasswordRecoveryCode }
        val sent = backend.state.outbox.single().substringAfter("ann@example.org: ")
        val lockerKey = (vm.screenState.value as LoginState.PasswordRecoveryCode).lockerKey
        assertEquals(LoginState.PasswordRecoveryCode("email", "ann@example.org", lockerKey), vm.screenState.value)

        CodeChangedReference(vm)(code(sent))
        assertEquals(LoginState.PasswordRecoveryForm(lockerKey, code(sent)), vm.screenState.value)
        vm.form.value.setValues(mapOf("password" to newPassword))
    }

    /**
     * Through the password screen as the launcher's activity shows it (AuthScreens' steps): the forgotten-password
     * link, the e-mail row and Validate, the code sent, then the new password in the recovery form and its button.
     */
    @Test
    fun theNewPasswordIsSentWithTheCodeAndTheSessionIsSynced() {
        val activity = SignInScreen.start()
        SignInScreen.identify(activity, "ann@example.org")
        val vm = checkNotNull(activity.shown<LoginFragment>()).viewModel
        click(activity, activity.getString(R.string.forgot_password))
        val row = activity.getString(R.string.item_double_auth_email, "ann@example.org")
        waitUntil("the methods") { nodes(activity).withText(row) != null }
        click(activity, row)
        click(activity, activity.getString(R.string.validate))
        waitUntil("the code step") { vm.screenState.value is LoginState.PasswordRecoveryCode }
        type(activity, backend.state.outbox.single().substringAfter("ann@example.org: "))
        waitUntil("the new-password form") { vm.screenState.value is LoginState.PasswordRecoveryForm }
        waitUntil("the form's field") { nodes(activity).withText(activity.getString(R.string.edit)) != null }
        type(activity, newPassword)
        click(activity, activity.getString(R.string.edit))
        waitUntil("the team") { activity.navController.currentDestination?.id == R.id.chat_fragment }
        assertEquals(newPassword, backend.state.accounts.getValue("ann").password)
        assertEquals(listOf("ann"), backend.state.sessions.values.map { it.account })
    }

    /** Presses the shown node labelled [label] once it is enabled. */
    private fun click(activity: MainActivity, label: String) {
        waitUntil("$label enabled") {
            nodes(activity).withText(label)?.let { SemanticsProperties.Disabled !in it.config } == true
        }
        nodes(activity).withText(label)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun type(activity: MainActivity, text: String) =
        nodes(activity).textField()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))

    private fun nodes(activity: MainActivity): List<SemanticsNode> = SignInScreen.currentNodes(activity)

    /** A wrong code leaves the form with the backend's error, the password unchanged and no session. */
    @Test
    fun aWrongCodeShowsTheError() {
        val vm = viewModel()
        toTheNewPasswordForm(vm) { sent -> sent.reversed().takeIf { it != sent } ?: "x$sent" }
        vm.submitRecoverPassword()
        waitUntil("the error") { vm.error.value != null }
        assertNotNull(vm.error.value)
        waitUntil("loading over") { !vm.loading.value }
        assertTrue(vm.screenState.value is LoginState.PasswordRecoveryForm)
        assertFalse(backend.state.accounts.getValue("ann").password == newPassword)
        assertTrue(backend.state.sessions.isEmpty())
    }
}
