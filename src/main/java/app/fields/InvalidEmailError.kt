/*
 * Validation error whose message is the invalid-email string resource; EmailRule returns it.
 */
package app.fields

import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.ValidationError

object InvalidEmailError : ValidationError() {

  override val error = StringResource(
    R.string.validation_error_invalid_email
  )

}
