package app.ui.patient

import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.ValidationError

/**
 * A [ValidationError] that's used for the validation of the matricule.
 */
object MatriculeValidationError : ValidationError() {
    /**
     * Every matricule failure reports this one message resource, whatever the input.
     */
    override val error: StringResource = StringResource(R.string.patient_details_form_matricule_validation_error)
}
