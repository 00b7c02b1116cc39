/*
 * Offers three form callbacks chosen by variant: whether the untrusted-email group holds any
 * ComposeStringField, adding a required rule to an input field, and whether the invitations group
 * is empty.
 */
package app.ui.form

import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.fields.InputField

class FormValidationLambda(val variant: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (this.variant) {
            0 -> {
                val form = value as Form
                val fields = form.getGroupByTag("email-untrusted-group")
                    ?.fields
                    ?.filterIsInstance<ComposeStringField>()
                return !fields.isNullOrEmpty()
            }
            1 -> {
                (value as InputField).addRule(RequiredFieldRule())
                return Unit
            }
            else -> {
                val form = value as Form
                // A missing invitations group gives null, so this returns false rather than true.
                return form.getGroupByTag("invitations-group")?.fields?.isEmpty() == true
            }
        }
    }
}
