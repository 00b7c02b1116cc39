/*
 * Packs two callbacks into one function object, picked by branch: 0 selects a chat message on the
 * search fragment, and any other value fills a single-selection form group with recurrence end
 * choices. For the form, receiver is the group's visibility Condition and payload is the view
 * model. The group gets its tag and Condition first, then a label, then one selectable field for
 * each entry of recurrenceEndOptions in list order.
 */
package wh

import fr.syvator.app.R
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.search.ChatSearchMessageFragment
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.dsl.SingleSelectionGroupBuilder
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.selectableField
import app.text.StringResource

class RecurrenceEndDslLambda(
    // Selects which of the merged callback bodies runs.
    private val branch: Int,
    private val receiver: kotlin.Any?,
    private val payload: kotlin.Any?,
) : kotlin.Function1<kotlin.Any?, kotlin.Unit> {
    override fun invoke(p1: kotlin.Any?) {
        when (branch) {
            0 -> {
                (receiver as ChatSearchMessageFragment).selectMessageTarget(payload as ChatMessage)
            }

            else -> {
                // Only SingleSelectionGroupBuilder is checked at run time; its type argument is
                // not.
                val builder = p1 as SingleSelectionGroupBuilder<VideoConferencingCreationViewModel.RecurrenceEndType>
                builder.tag = "end-recurrence"
                builder.visibleCondition = receiver as Condition
                with(builder) {
                    +builder.label(StringResource(R.string.vcr_end_label))
                    (payload as VideoConferencingCreationViewModel).recurrenceEndOptions.forEach { option ->
                        val label = when (option) {
                            // This when is an expression with no else, so it must name every
                            // RecurrenceEndType; a new entry needs a label here before the code
                            // compiles.
                            VideoConferencingCreationViewModel.RecurrenceEndType.Never -> StringResource(R.string.video_conferencing_recurrence_end_never_label)
                            VideoConferencingCreationViewModel.RecurrenceEndType.Date -> StringResource(R.string.video_conferencing_recurrence_end_date_label)
                            VideoConferencingCreationViewModel.RecurrenceEndType.Occurrences -> StringResource(R.string.video_conferencing_recurrence_end_occurrences_label)
                        }
                        val field = builder.selectableField(
                            selectableValue = option,
                            labelForValue = label
                        )
                        // With options [Never, Date, Occurrences], only the Never field has its
                        // value set, making it the initial choice. If Never is not in the list, no
                        // choice starts with a value.
                        if (option == VideoConferencingCreationViewModel.RecurrenceEndType.Never) {
                            field.value = option
                        }
                        +field
                    }
                }
            }
        }
    }
}
