package app.help

import app.testing.StubBackendPeople2
import app.testing.StubBackendPeople2.Companion.waitFor
import io.github.brarotro.kotoseform.fields.InputField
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
 * The bug report: a signed-in user sends only the details, the account giving name and contact,
 * and the screen is told it went; someone signed out must give a contact; a refusal is shown.
 */
@RunWith(RobolectricTestRunner::class)
class BugReportViewModelTest {

    @Volatile
    private var status = 200

    private val backend = StubBackendPeople2 { call, _ ->
        if (call == "POST /feedback/") status to (if (status == 200) "" else """{"error":"Try later"}""") else 200 to "{}"
    }

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() = backend.stop()

    private fun BugReportViewModel.type(tag: String, value: String) = (form.getFieldByTag(tag) as InputField).setValue(value)

    @Test
    fun aSignedInUsersReportGoesWithTheAccountsNameAndAddress() {
        backend.signIn()
        val viewModel = backend.viewModel(BugReportViewModel::class.java)
        val sent = CopyOnWriteArrayList<Unit>()
        val collecting = CoroutineScope(Dispatchers.Main).launch { viewModel.events.collect { sent += it } }
        StubBackendPeople2.idle()
        assertEquals(false, viewModel.form.getGroupByTag("account-group")!!.visibleCondition.condition(viewModel.form))

        viewModel.type("details", "The list is empty")
        viewModel.send()
        waitFor { sent.isNotEmpty() }
        assertEquals("""POST /feedback/ {"firstname":"Jane","lastname":"Doe","email":"jane@test.example","message":"The list is empty"}""",
            backend.calls.first { it.startsWith("POST /feedback/") })
        collecting.cancel()
    }

    @Test
    fun someoneSignedOutMustGiveAContactAndARefusalIsShown() {
        val viewModel = backend.viewModel(BugReportViewModel::class.java)
        StubBackendPeople2.idle()
        viewModel.type("firstname", "Ann")
        viewModel.type("lastname", "Lee")
        viewModel.type("details", "Crash")
        viewModel.send()
        StubBackendPeople2.idle()
        assertEquals(emptyList<String>(), backend.calls)
        assertEquals(fr.syvator.app.R.string.help_bug_report_email_phone_error, viewModel.uiStateFlow.value.error!!.stringRes)

        status = 503
        viewModel.type("phone", "+33600000000")
        viewModel.send()
        waitFor { viewModel.uiStateFlow.value.error != null && backend.calls.isNotEmpty() }
        assertEquals("Try later", viewModel.uiStateFlow.value.error!!.text)
    }
}
