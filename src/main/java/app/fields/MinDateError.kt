package app.fields

import app.text.StringResource
import utils.DateFormats
import fr.syvator.app.R
import io.github.brarotro.kotoseform.ValidationError
import java.time.LocalDate
import kotlinx.collections.immutable.persistentListOf

/**
 * The date is formatted with DateFormats.dateFormatter when the error is created, so the message text is fixed
 * from then on.
 */
class MinDateError(minDate: LocalDate) : ValidationError() {

    private val message= StringResource(
        R.string.validation_error_min_date,
        persistentListOf(minDate.format(
            DateFormats.dateFormatter
        ))
    )


    override val error: StringResource
        get() = message
}
