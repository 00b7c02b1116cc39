package app.util

/** Checks on optional texts typed in forms. */
object TextChecks {

    /** True when [text] holds something other than blanks. */
    fun hasValue(text: String?): Boolean = !text.isNullOrBlank()
}
