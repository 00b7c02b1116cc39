package app.forms2

import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.localDatePicker

/**
 * Groups shown under a condition; [kind] selects the group and [condition] is its visibility.
 * Kind 6 is the conference creation form's recurrence end date: shown while "end-recurrence" is
 * Date (FormBuilderLambda's condition3), it holds the "end-date" picker that the submit reads as
 * the recurrence's last day.
 */
class ConditionGroupLambda(
    private val kind: Int,
    private val condition: Condition,
) : (GroupBuilder) -> Unit {

    override fun invoke(builder: GroupBuilder) {
        when (kind) {
            else -> with(builder) {
                visibleCondition = condition
                val endDate = localDatePicker(
                    "end-date",
                    StringResource(R.string.video_conferencing_recurrence_end_date_label),
                )
                // Hidden groups are not validated, so the date is needed only when it shows.
                endDate.addRule(RequiredFieldRule())
                +endDate
            }
        }
    }
}
