package app.forms

import app.conditions.ConditionLambda
import app.pelbevan.planning.LabelAppearanceProvider
import app.pelbevan.planning.PlanningOptions
import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.dsl.SingleSelectionGroupBuilder
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.selectableField

/**
 * Selection groups of the chemo planning form, by [kind] (PelbeVanActionPlanningForm's fourth group
 * is kind 2): the cycle's planning ("planning"), one of [PlanningOptions.OPTIONS], required and
 * shown while "start" is chosen in "actionPlanning".
 */
class FormFieldConfigurer(private val kind: Int) : (SingleSelectionGroupBuilder<String>) -> Unit {
    override fun invoke(group: SingleSelectionGroupBuilder<String>) {
        when (kind) {
            else -> with(group) {
                tag = "planning"
                isRequired = true
                visibleCondition = Condition(arrayOf("actionPlanning"), ConditionLambda(3))
                +label(label = StringResource(R.string.ok_chimio_planning_summary_field_label), appearance = LabelAppearanceProvider)
                PlanningOptions.OPTIONS.entries.forEachIndexed { index, (planning, labelRes) ->
                    +selectableField("ok-chimio-action-planning-option-$index", planning, StringResource(labelRes))
                }
            }
        }
    }
}
