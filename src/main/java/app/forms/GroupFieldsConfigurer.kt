package app.forms

import app.conditions.ConditionLambda
import app.pelbevan.planning.FrenchDateFormatterAdapter
import app.pelbevan.planning.LabelAppearanceProvider
import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.localDatePicker
import io.github.brarotro.kotoseform.fields.InputFieldAppearance

/**
 * Groups of the chemo planning form, by [kind] (PelbeVanActionPlanningForm's third group is kind
 * 1): the start of a cycle, shown while "start" is chosen in "actionPlanning", with its cycle
 * ("cycle-start") and first day ("day1-start"), both required, that the planning's submission and
 * its summary read.
 */
class GroupFieldsConfigurer(private val kind: Int) : (GroupBuilder) -> Unit {
    override fun invoke(group: GroupBuilder) {
        when (kind) {
            else -> with(group) {
                visibleCondition = Condition(arrayOf("actionPlanning"), ConditionLambda(3))
                +label(label = StringResource(R.string.ok_chimio_config_form_cycle), appearance = LabelAppearanceProvider)
                +input("cycle-start", appearance = InputFieldAppearance.defaultInt) { addRule(RequiredFieldRule()) }
                +label(label = StringResource(R.string.ok_chimio_config_form_day1), appearance = LabelAppearanceProvider)
                +localDatePicker("day1-start", formatter = FrenchDateFormatterAdapter) { addRule(RequiredFieldRule()) }
            }
        }
    }
}
