/*
 * Holds the validation error for the form's top group, backed by a string resource.
 */
package app.ui.patient

import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.ValidationError

public class TopGroupValidationError : ValidationError() {
    override val error: StringResource = StringResource(R.string.patient_details_form_top_group_validation_error)
}
