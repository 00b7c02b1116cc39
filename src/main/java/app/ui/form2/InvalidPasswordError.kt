/*
 * A single validation error for a rejected password, flagged silent and carrying the
 * invalid-password string.
 */
package app.ui.form2

import fr.syvator.app.R
import app.text.StringResource
import io.github.brarotro.kotoseform.ValidationError

object InvalidPasswordError : ValidationError() {
    override val error = StringResource(R.string.invalid_password)
    override val isSilent = true
}
