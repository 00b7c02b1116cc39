package poll

import app.pickers.PickerLambdas
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.fields.DateTimeField
import io.github.brarotro.kotoseform.fields.InputField
import java.time.LocalDateTime
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The new-poll form's rules, run through a real Form, Group and InputFields. */
@RunWith(RobolectricTestRunner::class)
class PollRulesTest {
    private fun responses(vararg values: String?): Pair<Form, Group> {
        val group = Group("responses")
        values.forEachIndexed { i, v -> group.addField(InputField("response-$i").apply { setValue(v) }) }
        group.addField(InputField("question").apply { setValue("Same?") })
        return Form().apply { add(group) } to group
    }

    @Test
    fun duplicateResponsesAreRejected() {
        val (form, group) = responses("Yes", "No", "Yes")
        group.addRule(DuplicateResponseRule(group))
        assertTrue(form.validate().single() is DuplicateResponseError)

        val (distinctForm, distinctGroup) = responses("Yes", "yes", null)
        distinctGroup.addRule(DuplicateResponseRule(distinctGroup))
        assertTrue(distinctForm.validate().isEmpty())
    }

    @Test
    fun fewerThanTwoResponsesAreRejected() {
        val (form, group) = responses("Only one")
        group.addRule(PollMinimumResponsesRule(group))
        assertTrue(form.validate().single() is TwoResponsesMinimumError)

        val (twoForm, twoGroup) = responses("A", "B")
        twoGroup.addRule(PollMinimumResponsesRule(twoGroup))
        assertTrue(twoForm.validate().isEmpty())
    }

    @Test
    fun anEndDateInThePastIsRejected() {
        val field = DateTimeField("end")
        val form = Form().apply { add(Group().apply { addField(field) }) }
        field.addRule(DateInPastRule(LocalDateTime.now().minusMinutes(5)))
        assertTrue(form.validate().single() is DateInPastError)

        val future = DateTimeField("end")
        val futureForm = Form().apply { add(Group().apply { addField(future) }) }
        future.addRule(DateInPastRule(LocalDateTime.now().plusDays(1)))
        assertTrue(futureForm.validate().isEmpty())
    }

    @Test
    fun choosingAPastEndDateInvalidatesThePollUntilALaterOneIsChosen() {
        val end = DateTimeField("endDate").apply { PickerLambdas(2).invoke(this) }
        val form = Form().apply { add(Group().apply { addField(end) }) }
        end.value = LocalDateTime.now().minusHours(1)
        assertTrue(form.validate().single() is DateInPastError)
        end.value = LocalDateTime.now().plusDays(1)
        assertTrue(form.validate().isEmpty())
    }
}
