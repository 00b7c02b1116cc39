/*
 * Each call to form builds a fresh NewPollViewModel, asks a question, adds response fields until
 * there is one per given answer, and types the answers in. Tests then call validate and expect
 * either no errors or exactly one error of the rule's type. The backend is started but no one
 * signs in. The view model is kept in a field because the removal transaction below needs it.
 */
package poll

import app.testing.StandInBackend
import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.fields.ButtonField
import io.github.brarotro.kotoseform.fields.DateTimeField
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.formTransaction
import java.time.LocalDateTime
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The new-poll form's rules, on NewPollViewModel's own form as the app's component builds it: at
 * least two responses, no response twice, and an end date not yet past.
 */
@RunWith(RobolectricTestRunner::class)
class PollRulesTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /**
     * This is set by each call to form and read after it.
     */
    private lateinit var viewModel: NewPollViewModel

    /** The view model's form with the question asked and [responses] typed in its response fields (added as needed). */
    private fun form(vararg responses: String?): Form {
        val key = MessageStoreKey("shared", ChatType.CHAN, "general")
        viewModel = StandInBackend.viewModel(NewPollViewModel::class.java, mapOf("team" to "shared", "key" to key))
        val form = viewModel.form
        (form.getFieldByTag("question") as InputField).setValue("Same?")
        val add = form.fields.value.filterIsInstance<ButtonField>().single { it.title == StringResource(R.string.poll_add_new_response) }
        // The form starts with two response fields, so three answers mean one click. With two or
        // fewer answers, repeat gets zero or less and adds nothing.
        repeat(responses.size - 2) { add.onClick() }
        // zip stops at the shorter list. A null answer is typed as null.
        form.getGroupByTag("response")!!.fields.filterIsInstance<InputField>().zip(responses).forEach { (field, value) -> field.setValue(value) }
        return form
    }

    @Test
    fun duplicateResponsesAreRejected() {
        assertTrue(form("Yes", "No", "Yes").validate().single() is DuplicateResponseError)
        // "Yes" and "yes" pass, so duplicates are compared case-sensitively. The null third
        // response neither counts as a duplicate nor is rejected.
        assertTrue(form("Yes", "yes", null).validate().isEmpty())
    }

    @Test
    fun fewerThanTwoResponsesAreRejected() {
        val form = form("A", "B")
        // Two answers are valid; this is the baseline before the removal.
        assertTrue(form.validate().isEmpty())
        // The second response's remove button (InputFieldWithPadding) runs this transaction.
        val group = form.getGroupByTag("response")!!
        // The transaction removes the second InputField (index 1) from the response group, leaving
        // one.
        form.formTransaction(init = RemoveFieldsTransaction(ArrayList(), group, group.fields.filterIsInstance<InputField>()[1], viewModel))
        assertTrue(form.validate().single() is TwoResponsesMinimumError)
    }

    @Test
    fun choosingAPastEndDateInvalidatesThePollUntilALaterOneIsChosen() {
        val form = form("A", "B")
        val end = form.getFieldByTag("endDate") as DateTimeField
        end.value = LocalDateTime.now().minusHours(1)
        assertTrue(form.validate().single() is DateInPastError)
        end.value = LocalDateTime.now().plusDays(1)
        // The same form validates again after the change, with no error left over from the past
        // date.
        assertTrue(form.validate().isEmpty())
    }
}
