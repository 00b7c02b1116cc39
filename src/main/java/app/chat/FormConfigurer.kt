/*
 * Packs several unrelated form callbacks into one function object whose behavior is picked by
 * kind: kinds 0 to 2 configure a field or fill a group builder and return Unit, kinds 3 and 4 are
 * Boolean conditions evaluated against a Form, and any other kind produces a Messages value. Each
 * branch casts its input without checking, so a caller must pair each kind with the matching
 * argument type or get a ClassCastException. In the selection group of kind 1 the fixed values
 * line up with minute counts: 60 is shown with argument 1 under the hour label, and 120 and 240
 * with 2 and 4 under the hours label.
 */
package app.chat

import app.support.spacer
import app.text.StringResource
import app.ui.form.EmailTrustedCheck
import app.ui.form.ExternalAuthCheck
import app.ui.form2.EmptyViewField
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Messages
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.SingleSelectionGroupBuilder
import io.github.brarotro.kotoseform.dsl.dateTimePicker
import io.github.brarotro.kotoseform.dsl.selectableField
import io.github.brarotro.kotoseform.dsl.title
import io.github.brarotro.kotoseform.fields.DateTimeField
import io.github.brarotro.kotoseform.fields.ParagraphField
import io.github.brarotro.kotoseform.fields.SelectableField
import io.github.brarotro.kotoseform.fields.SwitchField
import io.github.brarotro.kotoseform.groups.SelectionGroup
import kotlinx.collections.immutable.persistentListOf

/**
 * Form building blocks and conditions, selected by [kind].
 */
internal class FormConfigurer(private val kind: Int) :
    Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? {
        return when (kind) {
            // Hides the paragraph field by giving it a visibility condition that is the constant
            // false.
            0 -> {
                val snooze = p as ParagraphField
                snooze.visibleCondition = Condition.False
                Unit
            }

            1 -> {
                // The Int type argument is erased at runtime, so this cast only checks that the
                // object is a SingleSelectionGroupBuilder.
                val selection = p as SingleSelectionGroupBuilder<Int>
                // The tag lets the group be looked up elsewhere, and isRequired marks that a
                // choice has to be made.
                selection.tag = "selection-group"
                selection.isRequired = true

                // Items are added with unary plus in display order: a title, four fixed durations,
                // a second title, the custom choice with value -1 followed by the date-time picker
                // tagged custom-end-date, and last the unlimited choice with value 0; only the 30
                // entry and the picker get an extra init block.
                with(selection) {
                    +selection.title(
                        title = StringResource(R.string.snooze_time_title)
                    )

                    +selection.selectableField(
                        selectableValue =  30,
                        labelForValue = StringResource(
                            R.string.snooze_time_minute_label,
                            persistentListOf(30)
                        ),
                        init = EmailTrustedCheck(1) as SelectableField<Int>.() -> Unit
                    )

                    +selection.selectableField(
                        selectableValue =  60,
                        labelForValue = StringResource(
                            R.string.snooze_time_hour_label,
                            persistentListOf(1)
                        )
                    )

                    +selection.selectableField(
                        selectableValue =  120,
                        labelForValue = StringResource(
                            R.string.snooze_time_hours_label,
                            persistentListOf(2)
                        )
                    )

                    +selection.selectableField(
                        selectableValue =  240,
                        labelForValue = StringResource(
                            R.string.snooze_time_hours_label,
                            persistentListOf(4)
                        )
                    )

                    // section for dateTime
                    +selection.title(
                        title = StringResource(R.string.snooze_time_until_title)
                    )

                    +selection.selectableField(
                        tag = "custom-choice",
                        selectableValue =  -1,
                        labelForValue = StringResource(R.string.datetime_placeholder)
                    )

                    +selection.dateTimePicker(
                        tag = "custom-end-date",
                        placeholder =  StringResource(R.string.datetime_placeholder),
                        init = ExternalAuthCheck(3) as DateTimeField.() -> Unit
                    )

                    // unlimited field
                    +selection.selectableField(
                        selectableValue =  0,
                        labelForValue = StringResource(R.string.snooze_time_unlimited_label)
                    )
                }

                // The builder block's own result is dropped and the branch yields Unit, as do
                // kinds 0 and 2.
                Unit
            }

            2 -> {
                val group = p as GroupBuilder
                // Fills the group with a title, a 16 dp spacer and an empty view field, in that
                // order.
                with(group) {
                    +group.title(
                        title = StringResource(R.string.ok_chimio_summary_card_information_label)
                    )
                    +group.spacer(16.dp)

                    +EmptyViewField(null)
                }
                Unit
            }

            3 -> {
                val form = p as Form
                // True only when the group tagged actionValidation exists, is a single-selection
                // group and has the selected value equal to the string "ignore"; a missing group,
                // another group type, no selection or a non-string value all give false.
                val ignoryGroup = form.getGroupByTag("actionValidation")
                (ignoryGroup as? SelectionGroup.Single<*>)?.selectedValue == "ignore"
            }

            4 -> {
                val form = p as Form
                val idField = form.getFieldByTag("noMatricule")
                // False only when the noMatricule field is a SwitchField whose value is true; a
                // missing field, a field of another type, or a switch that is off or null all give
                // true.
                idField?.let {
                    !((it as? SwitchField)?.value == true)
                } ?: true
            }

            else -> {
                // A null input gets a fresh Messages. Otherwise the other fields are kept, the
                // init flag is set and the error is cleared.
                val msg = p as Messages?
                msg?.copy(init = true, error = null)
                    ?: Messages(init = true)
            }
        }
    }
}
