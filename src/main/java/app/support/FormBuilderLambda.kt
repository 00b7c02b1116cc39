/*
 * One Function1 class stands in for six separate lambdas, with caseIndex choosing the body at
 * construction. Each branch casts its argument to the type it needs, so a wrong argument type
 * throws ClassCastException. Branches 1 and 4 only cast and return Unit, and the others configure
 * a builder or build a list.
 */
package app.support

import androidx.navigation.PopUpToBuilder
import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.domain.entities.SnoozedException
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.MultipleSelectionGroupBuilder
import io.github.brarotro.kotoseform.dsl.dateTimePicker
import io.github.brarotro.kotoseform.dsl.label
import java.time.LocalDateTime
import kotlinx.collections.immutable.toImmutableList

class FormBuilderLambda(val caseIndex: Int) : kotlin.jvm.functions.Function1<kotlin.Any, Any> {
    /**
     * Any caseIndex outside 0 to 4 falls through to the date-picker branch.
     */
    override operator fun invoke(arg1: kotlin.Any): Any = when (caseIndex) {
        0 -> {
            (arg1 as PopUpToBuilder).inclusive = false
            Unit
        }
        1 -> { (arg1 as String).let { } }
        // The hidden description always comes first. The visible one is appended only when the
        // flag is false, giving one or two items.
        2 -> { (arg1 as Boolean).let {
                val list = mutableListOf(StringResource(R.string.chan_private_hidden_description))
                if (!it) { list += StringResource(R.string.chan_private_visible_description) }
                list.toImmutableList()
             } }
        3 -> {
            (arg1 as MultipleSelectionGroupBuilder<*>).apply {
                tag = "field-filters-doctors"
                +label(text = StringResource(R.string.pain_care_home_filter_doctors_label))
            }
            Unit
        }
        4 -> { (arg1 as SnoozedException).let { } }
        else -> {
            (arg1 as GroupBuilder).apply {
                +dateTimePicker("date", StringResource(R.string.team_settings_notification_event_date_placeholder)).apply {
                    // The picker starts at the local date and time read when this lambda runs, not
                    // when it was created.
                    value = LocalDateTime.now()
                }
            }
            Unit
        }
    }
}
