/*
 * Configures form pieces chosen by an integer kind. Kind 0 fills a group builder with a labelled
 * name entry, email entry and phone entry; any other kind makes one input required and sets its
 * validation option to ALWAYS. The argument is cast without a check, so a kind that does not match
 * its argument throws ClassCastException. Both branches return Unit.
 */
package app.ui.sharedfiles

import app.fields.EmailRule
import app.hilt.newentity.InputValidationLambda
import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.ValidationOption
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.phone
import io.github.brarotro.kotoseform.fields.InputField

class PrilaTorBuilder(private val kind: Int) : Function1<Any, Any?> {

    override fun invoke(p0: Any): Any? {
        when (kind) {
            // Input group: name, email and phone fields
            0 -> {
                // Kind 0 expects the receiver of a group block, as passed from the invitation
                // form's group.
                val builder = p0 as GroupBuilder
                with(builder) {
                    tag = "input-group"
                    val firstNameLabel = label(label = StringResource(R.string.firstname_lastname))
                    +firstNameLabel
                    // SubmitFormAction finds this field by the tag "name" and abandons the submit
                    // when it is absent, so the two must stay in step.
                    val nameField = input("name", StringResource(R.string.firstname_lastname))
                    nameField.addRule(RequiredFieldRule())
                    +nameField

                    val emailLabel = label(label = StringResource(R.string.email_address))
                    +emailLabel
                    val emailField = input("email", StringResource(R.string.email_address))
                    emailField.addRule(RequiredFieldRule())
                    // An empty email fails the required rule; a filled one must also pass
                    // EmailRule.
                    emailField.addRule(EmailRule)
                    +emailField

                    +label(label = StringResource(R.string.phone))
                    +phone("phone") { InputValidationLambda(1).invoke(this) }
                }
            }

            // Makes an input required and always validated
            else -> {
                val inputField = p0 as InputField
                inputField.addRule(RequiredFieldRule())
                inputField.validationOption = ValidationOption.ALWAYS
            }
        }
        // Unit is returned for both kinds because the nullable Any return type needs a value.
        return Unit
    }
}
