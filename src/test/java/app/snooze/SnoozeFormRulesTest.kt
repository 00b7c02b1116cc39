package app.snooze

import io.github.brarotro.kotoseform.dsl.form
import io.github.brarotro.kotoseform.dsl.selectableField
import io.github.brarotro.kotoseform.dsl.singleSelectionGroup
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.SelectableField
import io.github.brarotro.kotoseform.groups.SelectionGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The snooze form's words (SnoozeFormDsl) as SnoozeViewModel's form uses them. */
@RunWith(RobolectricTestRunner::class)
class SnoozeFormRulesTest {

    @Test
    fun planningButtonGroupShowsOnlyWhileATeamIsPicked() {
        lateinit var team: SelectableField<String>
        val form = form {
            +singleSelectionGroup<String> {
                tag = "snoozed-planning-team-group"
                team = selectableField(selectableValue = "team-a")
                +team
            }
            group("snoozed-planning-team-button-group") {
                showCondition = formCondition("snoozed-planning-team-group") { numberOfSelectedItems > 0 }
                +button { tag = "open-planning" }
            }
        }
        val buttons = form.getGroupByTag("snoozed-planning-team-button-group")!!
        buttons.evaluateVisibility()
        assertFalse(buttons.isVisible)

        @Suppress("UNCHECKED_CAST")
        (form.getGroupByTag("snoozed-planning-team-group") as SelectionGroup.Single<String>).select(team)

        assertTrue(buttons.isVisible)
        assertTrue(buttons.isEnabled)
    }

    @Test
    fun awayMessageIsTheFormValueUnderItsTag() {
        val form = form {
            textInput("away-message") { }
            +button { tag = "apply-button" }
        }
        (form.getFieldByTag("away-message") as InputField).setValue("Back on Monday")

        assertEquals("Back on Monday", form.allValues()["away-message"])
        assertTrue(form.getFieldByTag("apply-button") != null)
    }
}
