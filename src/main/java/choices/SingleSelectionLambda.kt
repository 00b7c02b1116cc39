package choices

import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.dsl.SingleSelectionGroupBuilder
import io.github.brarotro.kotoseform.dsl.selectableField

/**
 * Single selection groups of the conference creation form; [kind] selects the group. Kind 3 is
 * the form's second group: whether the conference starts now or is planned. The planned choice is
 * the field "is-vc-planned" (value true while it is picked), which VcPlannedLambda watches to show
 * the planning group and SubmitFormCoroutine reads; the group itself has no tag, so the form's
 * values hold that field's value. The immediate choice (false) starts picked.
 */
class SingleSelectionLambda(private val kind: Int) : (SingleSelectionGroupBuilder<Boolean>) -> Unit {

    override fun invoke(builder: SingleSelectionGroupBuilder<Boolean>) {
        when (kind) {
            else -> with(builder) {
                val immediate = selectableField(
                    selectableValue = false,
                    labelForValue = StringResource(R.string.video_conferencing_creation_form_immediate_label),
                )
                immediate.value = false
                +immediate
                +selectableField(
                    tag = "is-vc-planned",
                    selectableValue = true,
                    labelForValue = StringResource(R.string.video_conferencing_creation_form_planned_label),
                )
            }
        }
    }
}
