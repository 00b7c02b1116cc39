/*
 * Holds four stateless callbacks picked by caseIndex: one builds the email section label, and the
 * others are a constant check, a pair formatter and a form check the form library can call.
 * Nothing is captured, so an instance behaves the same for a given index every time. Each branch
 * casts its argument, so the caller must pass the type its index expects.
 */
package app.ui.form

import fr.syvator.app.R
import fr.syvator.app.domain.entities.prescription.PrescriptionSeries
import fr.syvator.app.ui.account.information.PrimaryLabelAppearance
import io.github.brarotro.kotoseform.Form
import app.ui.form.FormHelpers.Companion.setTagAndLabel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.title
import io.github.brarotro.kotoseform.groups.SelectionGroup
import kotlin.Pair

/** Group builder and form check callbacks; [caseIndex] selects which one runs. */
internal class FormCheckLambda(
    private val caseIndex: Int,
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any =
        when (caseIndex) {
            0 -> {
                        // The label's text comes from LabelFieldHelpers.addLabelField, which gets
                        // the builder, the tagged title and the empty-email string; it is drawn
                        // with PrimaryLabelAppearance.
                        val builder = value as GroupBuilder
                            // The label shows its text only while EmailTrustedCheck(0) allows it.
                            // The title is tagged "email-title-group".
                            with(builder) {
                    +label(
                        label =
                            LabelFieldHelpers.addLabelField(
                                builder,
                                title(
                                    text =
                                        builder.setTagAndLabel(
                                            "email-title-group",
                                            R.string.account_information_emails_label,
                                        ),
                                ),
                                R.string.account_information_empty_email,
                            ),
                        appearance = PrimaryLabelAppearance,
                        init = { visibleCondition = Condition(predicate = EmailTrustedCheck(0)) },
                    )
                            }
                Unit
            }

            1 -> {
                // Branch 1 ignores its argument and always returns true.
                true
            }

            2 -> {
                        // Joins the two parts of a Pair with one space, so a pair of "A" and "B"
                        // gives "A B"; a null part is written as "null".
                        listOf(
                (value as Pair<*, *>).first, value.second,
                        ).joinToString(" ")
            }

            else -> {
                        // Any other index returns true only when the group tagged
                        // "actionValidation" is a single selection group whose selected value
                        // equals "continue"; a missing group, another group type or no selection
                        // gives false.
                        val it = value as Form
                (
                    it.getGroupByTag("actionValidation")
                        as? SelectionGroup.Single<*>
                        )?.selectedValue == "continue"
            }
        }
}
