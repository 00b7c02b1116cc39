/*
 * A form field that holds a PlanningSummary and shows evaluation and administration dates for up
 * to three rounds. The view reads the field's valueState and renders nothing while it is null.
 * Otherwise each date appears through SummaryRow as a label in the disabled color above its value.
 * The first and second rounds are left out when their skip flags are set; the third is always
 * shown.
 */
package app.pelbevan.planning

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.compose.fieldPadding
import app.form.pager.disabledColor

class PlanningSummaryField(name: String?) : Field<PlanningSummary>(name) {
    override var view: @Composable () -> Unit = {
        val summaryState = remember { valueState }
        val value = summaryState.value
        if (value != null) {
            Column(modifier = Modifier.fieldPadding()) {
                val dates = value.dates
                if (!value.skipFirst) {
                    // Dates are read by position, whatever the flags say: index 0 is the first
                    // round, 1 the second and 2 the third. The list must therefore hold at least
                    // three pairs.
                    val (evaluation, administration) = dates[0]
                    SummaryRow(
                        first = stringResource(R.string.ok_chimio_planning_summary_first_evaluation),
                        second = evaluation
                    )
                    SummaryRow(
                        first = stringResource(R.string.ok_chimio_planning_summary_first_administration),
                        second = administration
                    )
                }
                if (!value.skipSecond) {
                    val (evaluation, administration) = dates[1]
                    SummaryRow(
                        first = stringResource(R.string.ok_chimio_planning_summary_second_evaluation),
                        second = evaluation
                    )
                    SummaryRow(
                        first = stringResource(R.string.ok_chimio_planning_summary_second_administration),
                        second = administration
                    )
                }
                // The third round has no skip flag, so dates[2] is read every time a value is
                // present.
                val (evaluation, administration) = dates[2]
                SummaryRow(
                    first = stringResource(R.string.ok_chimio_planning_summary_third_evaluation),
                    second = evaluation
                )
                SummaryRow(
                    first = stringResource(R.string.ok_chimio_planning_summary_third_administration),
                    second = administration
                )
            }
        }
    }
    constructor(): this(null)

    @Composable
    fun SummaryRow(first: String, second: String) {
        Text(
            text = first,
            color = MaterialTheme.colorScheme.disabledColor(),
            style = MaterialTheme.typography.labelLarge
        )
        Text(
            text = second,
            style = MaterialTheme.typography.labelLarge
        )
    }

    override fun setBaseValue(it: Any?) {
        // The as? cast yields null for any input that is not a PlanningSummary, which leaves the
        // view empty.
        value = it as? PlanningSummary
    }
}
