/*
 * Mode-selected initializer for form pieces: mode 0 builds the untrusted-email label group, mode 1
 * fills a paragraph with the archive answer description, and any other mode turns a switch field
 * off. Each mode returns Unit.
 */
package app.ui.form

import kotlinx.collections.immutable.persistentListOf
import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.fields.ParagraphField
import io.github.brarotro.kotoseform.fields.SwitchField

class EmailFormLambda(val mode: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        if(mode == 0) {
            val builder = ((arg as GroupBuilder))
            builder.tag = "email-untrusted-group"
            with(builder) {
                +label(
                    label = LabelHelpers.conditionalText(
                        builder,
                        Condition(predicate = FormValidationLambda(0)),
                        R.string.account_information_email_not_trusted_label
                    )
                )
            }
        } else if (mode == 1) {
            val field = (arg as ParagraphField)
            val list = arrayOf(StringResource(R.string.exchange_details_archive_answer_description)).asList()
            // addAll on the empty persistent list returns a new list holding the single resource
            // and leaves the empty list unchanged.
            field.value = persistentListOf<StringResource>().addAll(list)
        } else {
            // Any mode other than 0 and 1 falls here, so an argument of the wrong type throws
            // ClassCastException.
            val field = arg as SwitchField
            field.value = false
        }
        return Unit
    }


}
