/*
 * Builds the required single-choice group that offers start, replan and stop, each with its own
 * field id and value string. When replan mode is on, the start choice is hidden, so only replan
 * and stop can be picked. ReplanGroup bases its own visibility on this group's selection.
 */
package app.pelbevan.planning

import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.dsl.SingleSelectionGroupBuilder
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.selectableField

internal class ActionSelectionGroup(private val replanMode: Boolean) :
    (SingleSelectionGroupBuilder<String>) -> Unit {

    override fun invoke(group: SingleSelectionGroupBuilder<String>) {
        with(group) {
            // ReplanGroup's visibility condition names this tag, so renaming it breaks that link.
            tag = "actionPlanning"
            // The user must pick one of the visible choices before the form is complete.
            isRequired = true

            +label(
                text = StringResource(R.string.ok_chimio_action_label),
                appearance = LabelAppearanceProvider,
            )

            // The "start" choice is only offered outside replan mode
            val startField = selectableField(
                "ok-chimio-action-planning-start",
                "start",
                StringResource(R.string.ok_chimio_start_cycle_field_label),
            )
            // This condition comes only from the constructor flag, so no other field's value
            // affects it.
            startField.visibleCondition = Condition(!replanMode)
            +startField

            +selectableField(
                "ok-chimio-action-planning-replan",
                "replan",
                StringResource(R.string.ok_chimio_replan_cycle_field_label),
            )

            +selectableField(
                "ok-chimio-action-planning-stop",
                "stop",
                StringResource(R.string.ok_chimio_stop_cycle_field_label),
            )
        }
    }
}
