/*
 * Validation error whose message is the poll's two-responses-minimum string resource.
 */
package poll

import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.ValidationError

class TwoResponsesMinimumError : ValidationError() {
  override val error: StringResource = StringResource(R.string.poll_error_two_responses_minimum)
}
