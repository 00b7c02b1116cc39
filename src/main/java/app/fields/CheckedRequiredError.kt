/*
 * Validation error whose message is the string resource saying the field must be checked.
 */
package app.fields

import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.ValidationError

object CheckedRequiredError : ValidationError() {

  override val error = StringResource(
    R.string.validation_error_field_must_be_checked
  )

}
