package fr.syvator.app.ui.account.information

import app.testing.StubBackendPeople2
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
 * Editing the account's e-mail and password: a new address goes to the server, the verification
 * step sends its code at once, the right code ends the flow with the account updated; a refused
 * password change shows the server's words in the form.
 */
@RunWith(RobolectricTestRunner::class)
class AccountInformationSubFormViewModelTest {

    private val update = { pending: String, trusted: String ->
        """{"slug":"me","lastname":"Doe","firstname":"Jane","pendingEmails":[$pending],"trustedEmails":[$trusted],
            |"pendingPhones":[],"trustedPhones":[],"preferences":{"simple":[]},"associatedSSOProviders":[]}""".trimMargin()
    }

    private val backend = StubBackendPeople2 { call, body ->
        when (call) {
            "PUT /account/detail/me/add-email/" -> 200 to update("\"new@test.example\"", "\"jane@test.example\"")
            "PUT /account/detail/me/send-email-token/" -> 200 to ""
            "PUT /account/detail/me/check-email-token/" -> if ("\"123456\"" in body)
                200 to update("", "\"jane@test.example\",\"new@test.example\"") else 400 to """{"error":"Wrong code"}"""
            "PUT /account/detail/me/password/" -> 400 to """{"error":"Wrong password"}"""
            else -> 404 to "{}"
        }
    }

    @Before
    fun start() {
        backend.start()
        backend.signIn()
    }

    @After
    fun stop() = backend.stop()

    private fun subForm(type: AccountInformationSubFormViewModel.Type): AccountInformationSubFormViewModel {
        val viewModel = backend.viewModel(AccountInformationSubFormViewModel::class.java, mapOf("type" to type))
        waitUntil("viewModel.currentForm() != null") { viewModel.currentForm() != null }
        return viewModel
    }

    private fun AccountInformationSubFormViewModel.error() = (currentForm()!!.getFieldByTag("error") as OrganizationErrorField).value

    @Test
    fun aNewAddressIsVerifiedByItsCodeAndTheAccountTakesIt() {
        val viewModel = subForm(AccountInformationSubFormViewModel.Type.EmailType)
        val outcomes = CopyOnWriteArrayList<AccountInformationSubFormViewModel.Outcome>()
        val collecting = CoroutineScope(Dispatchers.Main).launch { viewModel.eventFlow.collect { outcomes += it } }
        (viewModel.currentForm()!!.getFieldByTag("email") as InputField).setValue("new@test.example")
        viewModel.onEmailButtonClicked()
        waitUntil("backend.calls.any { it.startsWith(\"PUT /account/detail/me/send-email-token/\") }") { backend.calls.any { it.startsWith("PUT /account/detail/me/send-email-token/") } }
        assertEquals(AccountInformationSubFormViewModel.Type.EmailVerificationType("new@test.example"), viewModel.currentType())
        assertEquals(listOf("new@test.example"), backend.component.accountDataSource.get().currentAccount()!!.pendingEmails)

        val code = { value: String ->
            (viewModel.currentForm()!!.getFieldByTag("email-verification-code") as InputField).setValue(value)
            viewModel.onEmailVerificationButtonClicked()
        }
        code("000000")
        waitUntil("viewModel.error() == \"Wrong code\"") { viewModel.error() == "Wrong code" }
        code("123456")
        waitUntil("outcomes.isNotEmpty()") { outcomes.isNotEmpty() }
        assertEquals(listOf(AccountInformationSubFormViewModel.Outcome.Success), outcomes)
        assertEquals(listOf("jane@test.example", "new@test.example"), backend.component.accountDataSource.get().currentAccount()!!.trustedEmails)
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
