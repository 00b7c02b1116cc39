package poll

import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.ValidationError

public class DateInPastError
    : ValidationError() {
    // Built once per error instance, so error always returns this same resource.
    private val message: StringResource = StringResource(R.string.poll_error_selected_date_is_past)

    override val error: StringResource
        get() = message
}
