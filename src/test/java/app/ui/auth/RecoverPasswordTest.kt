package app.ui.auth

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.testing.FakeAndroidKeyStore
import app.testing.StubBackendTAuth2
import app.testing.StubBackendTAuth2.Companion.waitUntil
import app.testing.componentViewModel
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

/**
 * J16, forgot password on the password screen (LoginViewModel and the screen's callbacks), against a stub
 * backend: a code is asked through a chosen contact, the code and a new password are sent with the locker key
 * the backend gave, and the session is then synced.
 */
@RunWith(RobolectricTestRunner::class)
class RecoverPasswordTest {

    private val backend = StubBackendTAuth2()

    @Before
    fun start() {
        backend.start()
        backend.answer("/session/auth/recover-password/ask/", 200, """{"lockerKey":"lk1"}""")
        backend.answer("/session/auth/recover-password/update/", 200, "")
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
    }

    @After
    fun stop() = backend.stop()

    private fun viewModel() = componentViewModel<LoginViewModel>(
        "response" to ConnectResponse("acc1", true, listOf("ann@example.org"), listOf("+33600000000"))
    )

    /** Walks the screen to the new-password form: method list, code asked by e-mail, code typed. */
    private fun toTheNewPasswordForm(vm: LoginViewModel) {
        RecoverPasswordReference(vm)()
        val methods = vm.screenState.value as LoginState.LoginMethod
        assertTrue(methods.passwordRecovery)
        // A recovery is never approved by push: only the e-mails and phones are offered.
        assertEquals(listOf("sms", "email"), methods.dataSource.map { (it as ContactOption).type })

        LoginMethodSelectedReference(vm)(ContactOption.Email("ann@example.org", 0, false), true)
        waitUntil("the code step") { vm.screenState.value is LoginState.PasswordRecoveryCode }
        assertEquals(LoginState.PasswordRecoveryCode("email", "ann@example.org", "lk1"), vm.screenState.value)
        // The contact goes by its index; the masked address only reaches the code step.
        val ask = backend.callsTo("/session/auth/recover-password/ask/").single()
        assertTrue(ask, """"accountSlug":"acc1"""" in ask && """"choice":"0"""" in ask && """"type":"email"""" in ask)

        CodeChangedReference(vm)("123456")
        assertEquals(LoginState.PasswordRecoveryForm("lk1", "123456"), vm.screenState.value)
        vm.form.value.setValues(mapOf("password" to "Xy7#long-enough-Pass"))
    }

    @Test
    fun theNewPasswordIsSentWithTheCodeAndTheSessionIsSynced() {
        val vm = viewModel()
        val router = (ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2).router.get()
        val route = CoroutineScope(Dispatchers.Default).async { router.routerState.first() }
        toTheNewPasswordForm(vm)
        vm.submitRecoverPassword()
        waitUntil("the sync") { route.isCompleted }
        val update = backend.callsTo("/session/auth/recover-password/update/").single()
        assertTrue(update, """"lockerKey":"lk1"""" in update && """"token":"123456"""" in update && "Xy7#long-enough-Pass" in update)
        assertTrue(route.getCompleted() is Destination.AuthSync)
        assertFalse(vm.loading.value)
    }

    /** A refused code leaves the form with the backend's error, and no sync. */
    @Test
    fun aRefusedCodeShowsTheError() {
        backend.answer("/session/auth/recover-password/update/", 400, """{"error":{"type":"BadToken","message":"Bad code","name":"AuthError"}}""")
        val vm = viewModel()
        toTheNewPasswordForm(vm)
        vm.submitRecoverPassword()
        waitUntil("the error") { vm.error.value != null }
        assertNotNull(vm.error.value)
        waitUntil("loading over") { !vm.loading.value }
        assertTrue(vm.screenState.value is LoginState.PasswordRecoveryForm)
    }
}
