/*
 * Builds the cycle-replanning group: an integer cycle input, a first-day date picker that must be
 * filled, an information paragraph, and a button that calls viewModel.submit with
 * PlanningMode.Replan. The whole group is shown or hidden according to the "actionPlanning"
 * selection.
 */
package app.pelbevan.planning

import app.text.StringResource
import app.pelbevan.planning.PlanningUiState.PlanningMode
import app.chat.FormCallbacks
import app.chan.form.ChimioFieldLambda
import fr.syvator.app.R
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.localDatePicker
import io.github.brarotro.kotoseform.dsl.paragraph
import io.github.brarotro.kotoseform.fields.InputFieldAppearance

internal class ReplanGroup(private val replanMode: Boolean, private val viewModel: PelbeVanActionPlanningViewModel) :
    (GroupBuilder) -> Unit {

    override fun invoke(group: GroupBuilder) {
        // The group's visibility condition lists "actionPlanning" as the field it depends on and
        // lets FormCallbacks(1) decide the result, so the group's fields appear or hide together.
        with(group) {
            // The whole group depends on the choice made in the "actionPlanning" selection
            visibleCondition = Condition(arrayOf("actionPlanning"), FormCallbacks(1))
            +label(
                text = StringResource(R.string.ok_chimio_cycle_replan_field_label),
                appearance = LabelAppearanceProvider,
            )

            +input(
                "cycle-replan",
                appearance = InputFieldAppearance.defaultInt,
            ) {
                ChimioFieldLambda(1).invoke(this)
            }
            +label(
                text = StringResource(R.string.ok_chimio_day1_replan_field_label),
                appearance = LabelAppearanceProvider,
            )

            // Dates are shown through FrenchDateFormatterAdapter, which uses the shared
            // DateFormats.dateFormatter.
            val dayField = localDatePicker(
                "day1-replan",
                formatter = FrenchDateFormatterAdapter,
            )
            // With RequiredFieldRule, an empty date fails validation.
            dayField.addRule(RequiredFieldRule())
            +dayField

            +paragraph {
                // This paragraph is hidden in replan mode and shown otherwise.
                ReplanInformationParagraph(replanMode).invoke(this)
            }

            +buttonField(
                "submit-button-replan",
                StringResource(R.string.ok_chimio_replan_button_label),
                onClick = { viewModel.submit(PlanningMode.Replan) },
            )
        }
    }
}
