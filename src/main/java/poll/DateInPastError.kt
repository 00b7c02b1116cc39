package poll

import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.ValidationError

public class DateInPastError
    : ValidationError() {
    // Built once per error instance, so getError always returns this same resource.
    private val error: StringResource = StringResource(id = R.string.poll_error_selected_date_is_past)

    override fun getError(): StringResource {
        return error
    }
}
