package app.ui.auth

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.ConnectResponse
import fr.syvator.app.ui.auth.CodeChangedReference
import fr.syvator.app.ui.auth.LoginMethodSelectedReference
import fr.syvator.app.ui.auth.RecoverPasswordReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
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

    @Test
    fun theNewPasswordIsSentWithTheCodeAndTheSessionIsSynced() {
        val vm = viewModel()
        val router = (ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2).router.get()
        val route = CoroutineScope(Dispatchers.Default).async { router.routerState.first() }
        toTheNewPasswordForm(vm)
        vm.submitRecoverPassword()
        waitUntil("the sync") { route.isCompleted }
        assertTrue(route.getCompleted() is Destination.AuthSync)
        assertEquals(newPassword, backend.state.accounts.getValue("ann").password)
        assertEquals(listOf("ann"), backend.state.sessions.values.map { it.account })
        assertFalse(vm.loading.value)
    }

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
