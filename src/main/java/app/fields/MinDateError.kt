package app.fields

import app.text.StringResource
import app.util.dateFormat
import fr.syvator.app.R
import io.github.brarotro.kotoseform.ValidationError
import java.time.LocalDate
import kotlinx.collections.immutable.persistentListOf

/**
 * The date is formatted with dateFormat when the error is created, so the message text is fixed
 * from then on.
 */
class MinDateError(minDate: LocalDate) : ValidationError() {

    private val message= StringResource(
        R.string.validation_error_min_date,
        persistentListOf(minDate.format(
            dateFormat
        ))
    )


    override fun getError(): StringResource {
        return message
    }
}
