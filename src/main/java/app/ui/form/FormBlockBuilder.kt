/*
 * Dispatches on an integer mode fixed at construction, so it can act as one of several form
 * lambdas: group builders that add fields, a state setter, form predicates and a per-day snooze
 * mapper. Both the single argument and the captured patternProvider are cast to whatever the
 * chosen mode needs, so a mode paired with the wrong object fails only when invoked. Group and
 * setter modes return Unit, modes 4 and 5 return a Boolean, and every other mode returns a
 * SnoozeDay. Mode 3 has no case and falls into the snooze branch.
 */
package app.ui.form

import androidx.compose.runtime.MutableState
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Notification
import fr.syvator.app.domain.entities.Profession
import fr.syvator.app.domain.entities.chat.ChatMessage
import app.filters.ProfessionSearchAction
import app.prescription.filter.UserHomeFiltersViewModel
import strings.stringResourceOf
import app.text.StringResource
import fr.syvator.app.ui.account.information.AccountInformationViewModel
import fr.syvator.app.ui.chat.ChatFragment
import fr.syvator.app.ui.chat.ChatMessageReminderFragment
import app.ui.form2.ChipsFieldContent
import app.ui.form2.DropdownField
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import app.snooze2.SnoozeDay
import app.ui.search.SnoozeTimeFunction
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.fields.DropdownOption
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.update

@Suppress("UNCHECKED_CAST")
class FormBlockBuilder(val mode: Int, val patternProvider: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (mode) {

            /**
             * GROUP [email-button-group]
             *  Add email
             */
            0 -> {
                with(p1 as GroupBuilder) {
                    tag = "email-button-group"
                    val label = StringResource(R.string.add_an_email)
                    // The view model is captured once and handed to ActionLambda mode 0 on each
                    // click.
                    val viewModel = patternProvider as AccountInformationViewModel
                    +buttonField(null, label, onClick = { ActionLambda(0, viewModel).invoke() })
                }
                Unit
            }

            1 -> {
                // Mode 1 copies the Boolean it receives into the captured MutableState.
                val value = p1 as Boolean
                (patternProvider as MutableState<Boolean>).value = value
                Unit
            }

            /**
             * GROUP [profession]
             *  Profession chips and search button
             */
            2 -> {
                with(p1 as GroupBuilder) {
                    tag = "profession"
                    +label(null, StringResource(R.string.user_home_filter_profession_label))
                    val model = patternProvider as UserHomeFiltersViewModel
                    // This is a bound reference, so the chips toggle professions on this same view
                    // model.
                    val toggleProfession = model::toggleProfession
                    val chipsField = DropdownField<Profession>("profession-chips")
                    chipsField.view = { ChipsFieldContent(chipsField, toggleProfession) }
                    // The chips start from the professions already selected, each labelled through
                    // stringResourceOf applied to its default.
                    chipsField.value = model.selectedProfessions
                        .map { profession ->
                            DropdownOption(profession, stringResourceOf(profession.default))
                        }
                    +chipsField
                    +buttonField(
                        null,
                        StringResource("Rechercher une profession", persistentListOf()),
                        onClick = { ProfessionSearchAction(5, model).invoke() }
                    )
                }
                Unit
            }

            4 -> {
                // The form is only cast, never read. The result depends only on whether the
                // reminder payload already has a date.
                p1 as Form
                (patternProvider as ChatMessageReminderFragment).args.payload.reminderDate != null
            }

            5 -> {
                p1 as Form
                val viewModel = patternProvider as PrilaTorViewModel
                // Both checks must pass, and && skips the selection when the first check is false.
                viewModel.hasRight("pandalab-business-accounts", null) &&
                        viewModel.isSelected("pandalab-business")
            }

            /**
             * Snooze settings of a day, with 8:00 and 18:00 as default start and end
             */
            else -> {
                val day = p1 as Int
                // snoozeTime is given each default together with the stored value for this day,
                // and each result is read as a Number and truncated to Int.
                val snoozeTime = SnoozeTimeFunction(day)
                val notification = patternProvider as Notification
                // The day counts as selected when it appears in the notification's snoozeDays.
                val isSelected = notification.snoozeDays.contains(day)
                val startHours = (snoozeTime.invoke(8, notification.snoozeStartHours) as Number).toInt()
                val startMinutes = (snoozeTime.invoke(0, notification.snoozeStartMinutes) as Number).toInt()
                val endHours = (snoozeTime.invoke(18, notification.snoozeEndHours) as Number).toInt()
                val endMinutes = (snoozeTime.invoke(0, notification.snoozeEndMinutes) as Number).toInt()
                SnoozeDay(day, isSelected, startHours, startMinutes, endHours, endMinutes)
            }
        }
}
