/*
 * Validation error for a group of poll responses that contains the same text twice; it always
 * reports one fixed string resource.
 */
package poll

import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.ValidationError

public class DuplicateResponseError
    : ValidationError() {
    private val message: StringResource = StringResource(R.string.poll_error_responses_duplicate)

    override val error: StringResource
        get() = message
}
