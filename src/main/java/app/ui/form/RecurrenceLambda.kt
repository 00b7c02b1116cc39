/*
 * Supplies stateless callbacks picked by caseIndex: two set up groups and the last decides whether
 * a weekly custom recurrence is chosen. The check reads two dropdown fields by tag from the Form
 * it receives, so its answer depends on those fields being present in that form. Each branch casts
 * its argument, so the caller must pass a GroupBuilder or a Form as the index requires.
 */
package app.ui.form

import app.support.VideoConferencingFormConfigurator
import fr.syvator.app.R
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel.RecurrenceRepeatUnit
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel.RecurrenceType
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.fields.DropDownField

/** Group builder and recurrence check callbacks; [caseIndex] selects which one runs. */
internal class RecurrenceLambda(
    private val caseIndex: Int,
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any =
        when (caseIndex) {
            0 -> {
                        val builder = value as GroupBuilder
                        // The tag is set before the label is added. The label's visibility follows
                        // VideoConferencingFormConfigurator(1).
                        builder.tag = "phone-trusted-group"
                            // conditionalText gets the builder, the condition and the
                            // trusted-phone string, and its result becomes the label text.
                            with(builder) {
                    +label(
                        text =
                            LabelHelpers.conditionalText(
                                builder,
                                Condition(predicate = VideoConferencingFormConfigurator(1)),
                                R.string.account_information_phone_trusted_label,
                            ),
                    )
                            }
                Unit
            }

            1 -> {
                        val builder = value as GroupBuilder
                        // Branch 1 only tags the group and adds nothing to it.
                        builder.tag = "configuration-entity-group"
                Unit
            }

            else -> {
                        // Any other index reads the dropdowns tagged "recurrence-type" and
                        // "recurrence-daily"; a missing field or one that is not a DropDownField
                        // gives null. The result is true only for Custom with Week, so Custom with
                        // any other unit, or a null type, gives false.
                        val form = value as Form
                val type =
                            form
                        .getFieldByTag("recurrence-type")
                                ?.let { it as? DropDownField }
                                ?.value as RecurrenceType?
                val repeatUnit =
                            form
                        .getFieldByTag("recurrence-daily")
                                ?.let { it as? DropDownField }
                                ?.value as RecurrenceRepeatUnit?
                        type == RecurrenceType.Custom &&
                                        repeatUnit == RecurrenceRepeatUnit.Week
            }
        }
}
