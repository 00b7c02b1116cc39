package fr.syvator.app.ui.account.information

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import fr.syvator.app.PandaLabApp
import stubs.backend.Backend
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.ui.form2.OrganizationErrorField
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.PasswordField
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Editing the account's e-mail and password, against the stand-in backend with "ann" signed in: a
 * new address goes to the server, the verification
 * step sends its code at once, the right code ends the flow with the account updated; a refused
 * password change shows the server's words in the form.
 */
@RunWith(RobolectricTestRunner::class)
class AccountInformationSubFormViewModelTest {

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        // The synced sign-in fills the account data source, which the e-mail test reads back.
        StandInBackend.signInSynced(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /**
     * The type reaches the view model under the "type" key. The form is built asynchronously, so
     * the helper waits until currentForm() is no longer null.
     */
    private fun subForm(type: AccountInformationSubFormViewModel.Type): AccountInformationSubFormViewModel {
        val viewModel = StandInBackend.viewModel(AccountInformationSubFormViewModel::class.java, mapOf("type" to type))
        waitUntil("viewModel.currentForm() != null") { viewModel.currentForm() != null }
        return viewModel
    }

    /**
     * Reads the form's "error" field, where the server's refusal text is shown.
     */
    private fun AccountInformationSubFormViewModel.error() = (currentForm()!!.getFieldByTag("error") as OrganizationErrorField).value

    @Test
    fun aNewAddressIsVerifiedByItsCodeAndTheAccountTakesIt() {
        val viewModel = subForm(AccountInformationSubFormViewModel.Type.EmailType)
        val outcomes = CopyOnWriteArrayList<AccountInformationSubFormViewModel.Outcome>()
        // The collector runs on the main dispatcher while the test thread reads the list, which is
        // why it is a copy-on-write list.
        val collecting = CoroutineScope(Dispatchers.Main).launch { viewModel.eventFlow.collect { outcomes += it } }
        (viewModel.currentForm()!!.getFieldByTag("email") as InputField).setValue("new@example.org")
        viewModel.onEmailButtonClicked()
        // Outbox entries have the form "address: code". Waiting for one addressed to the new
        // e-mail shows the code was sent without a separate tap.
        waitUntil("the code sent") { backend.state.outbox.any { it.startsWith("new@example.org: ") } }
        assertEquals(AccountInformationSubFormViewModel.Type.EmailVerificationType("new@example.org"), viewModel.currentType())
        assertEquals(listOf("new@example.org"), component.accountDataSource.get().currentAccount()!!.pendingEmails)

        // Sets the code field and submits it in one call, and is used for both the wrong and the
        // right code.
        val code = { value: String ->
            (viewModel.currentForm()!!.getFieldByTag("email-verification-code") as InputField).setValue(value)
            viewModel.onEmailVerificationButtonClicked()
        }
        val sent = backend.state.outbox.single { it.startsWith("new@example.org: ") }.substringAfter(": ")
        // Picks a code that differs from the sent one: "111111" when "000000" was sent, otherwise
        // "000000".
        code(if (sent == "000000") "111111" else "000000")
        waitUntil("viewModel.error() == \"Wrong code\"") { viewModel.error() == "Wrong code" }
        code(sent)
        waitUntil("outcomes.isNotEmpty()") { outcomes.isNotEmpty() }
        assertEquals(listOf(AccountInformationSubFormViewModel.Outcome.Success), outcomes)
        // The new address is added after the existing one rather than replacing it.
        assertEquals(listOf("ann@example.org", "new@example.org"), component.accountDataSource.get().currentAccount()!!.trustedEmails)
        collecting.cancel()
    }

    @Test
    fun aRefusedPasswordChangeShowsTheServersWords() {
        val viewModel = subForm(AccountInformationSubFormViewModel.Type.PasswordType)
        val form = viewModel.currentForm()!!
        form.fields.value.filterIsInstance<PasswordField>().forEach { it.setBaseValue("Secret-pass-1234") }
        viewModel.onPasswordButtonClicked()
        waitUntil("viewModel.error() == \"Wrong password\"") { viewModel.error() == "Wrong password" }
    }
}
