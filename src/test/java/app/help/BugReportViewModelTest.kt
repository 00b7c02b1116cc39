/*
 * Drives BugReportViewModel through its form fields and send(), then checks what the backend
 * recorded. In the signed-in case, events are collected on the main dispatcher, so the main looper
 * is idled to start that collector, and the test waits for an event before reading the stored
 * feedback. The signed-out case sends twice. The first send must make no feedback call and must
 * set the contact error in the UI state. The second send, after a phone is typed, is stored with a
 * null account.
 */
package app.help

import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The bug report (J87), against the stand-in backend: a signed-in user ("ann") sends only the
 * details, the account giving name and contact, and the screen is told it went; someone signed
 * out must give a contact before anything is sent, and their report is then kept without an account.
 */
@RunWith(RobolectricTestRunner::class)
class BugReportViewModelTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /**
     * A test-only extension that finds a form field by tag and sets its value; a tag that is
     * missing or not an InputField fails the cast.
     */
    private fun BugReportViewModel.type(tag: String, value: String) = (form.getFieldByTag(tag) as InputField).setValue(value)

    @Test
    fun aSignedInUsersReportGoesWithTheAccountsNameAndAddress() {
        StandInBackend.signInSynced(backend, "ann")
        val viewModel = StandInBackend.viewModel(BugReportViewModel::class.java)
        val sent = CopyOnWriteArrayList<Unit>()
        // Events go into a copy-on-write list because the collector appends to it while the
        // waitUntil polling below reads it.
        val collecting = CoroutineScope(Dispatchers.Main).launch { viewModel.events.collect { sent += it } }
        ShadowLooper.idleMainLooper()
        // The account group's visibility condition is false for a signed-in user, so the name and
        // contact fields are not asked for.
        assertEquals(false, viewModel.form.getGroupByTag("account-group")!!.visibleCondition.condition(viewModel.form))

        viewModel.type("details", "The list is empty")
        viewModel.send()
        waitUntil("sent.isNotEmpty()") { sent.isNotEmpty() }
        // The stored feedback holds the typed message plus the account's identifier, names, email
        // and phone, none of which were typed into the form.
        assertEquals(listOf(mapOf("account" to "ann", "firstname" to "Ann", "lastname" to "Lee", "email" to "ann@example.org",
            "phone" to "+33600000001", "message" to "The list is empty")), backend.state.people.feedback)
        collecting.cancel()
    }

    @Test
    fun someoneSignedOutMustGiveAContact() {
        val viewModel = StandInBackend.viewModel(BugReportViewModel::class.java)
        ShadowLooper.idleMainLooper()
        viewModel.type("firstname", "Eve")
        viewModel.type("lastname", "Stone")
        viewModel.type("details", "Crash")
        viewModel.send()
        ShadowLooper.idleMainLooper()
        // Any recorded call containing "/feedback/" would mean the first send went out without a
        // contact.
        assertEquals(emptyList<String>(), backend.state.calls.filter { "/feedback/" in it })
        assertEquals(fr.syvator.app.R.string.help_bug_report_email_phone_error, viewModel.uiStateFlow.value.error!!.stringRes)

        viewModel.type("phone", "+33600000009")
        viewModel.send()
        waitUntil("backend.state.people.feedback.isNotEmpty()") { backend.state.people.feedback.isNotEmpty() }
        // single() also proves that exactly one feedback was stored across both sends.
        assertEquals(listOf(null, "+33600000009", "Crash"), backend.state.people.feedback.single().let { listOf(it["account"], it["phone"], it["message"]) })
    }
}
