/*
 * Mixes form checks that return Boolean with input setup that returns Unit. Kind picks the branch,
 * and input is cast to the type that branch expects.
 */
package app.ui.form

import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.ValidationOption
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.ParagraphField
import app.fields.EmailRule

/** Form checks and input setup, chosen by [kind]. */
class FormValidationLambda2(private val kind: Int) : (Any?) -> Any {
  override fun invoke(input: Any?): Any =
      when (kind) {
        0 -> {
          val form = input as Form
          // True only when the untrusted group exists and holds at least one ComposeStringField.
          val untrustedFields =
              form.getGroupByTag("phone-untrusted-group")?.fields?.filterIsInstance<ComposeStringField>()
          !untrustedFields.isNullOrEmpty()
        }
        1 -> {
          val field = input as InputField
          field.addRule(EmailRule)
          // The email rule is applied whenever the value changes.
          field.validationOption = ValidationOption.ON_VALUE_CHANGE
          Unit
        }
        // Kind 2 is a no-op callback.
        2 -> Unit
        else -> {
          val form = input as Form
          val paragraphField = form.getFieldByTag("userChanNotificationList") as? ParagraphField
          // A missing or non-paragraph field gives null and so false. A non-null value that is not
          // an ImmutableList throws ClassCastException.
          val notifications = paragraphField?.value as kotlinx.collections.immutable.ImmutableList<*>?
          !notifications.isNullOrEmpty()
        }
      }
}
