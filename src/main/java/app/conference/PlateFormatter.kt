/*
 * Shapes text typed into a plate field as AA-123-AA: it uppercases the input, rejects a newly
 * typed character that does not fit its position, and inserts the dashes.
 */
package app.conference

object PlateFormatter {

    /**
     * There is one regex per position of the nine-character plate, and format checks the last
     * character against PATTERNS[length - 1].
     */
    val PATTERNS = arrayListOf(
        Regex("[A-Z]"),
        Regex("[A-Z]"),
        Regex("\\-"),
        Regex("[0-9]"),
        Regex("[0-9]"),
        Regex("[0-9]"),
        Regex("\\-"),
        Regex("[A-Z]"),
        Regex("[A-Z]")
    )

    fun format(oldText: String, newText: String): String {
        var f = newText.uppercase()

        // Removing of string
        if (f.length <= oldText.length) {
            return f
        }

        // Limit max character
        if (newText.length >= 9) {
            f = f.substring(0, 9)
        }

        // Verify of last character insert
        if (!PATTERNS[f.length - 1].matches(f[f.length - 1].toString())) {
            // For old "AB" and new "ab1", f is "AB1", and '1' fails the dash pattern at index 2,
            // so f becomes "AB" and then "AB-" below.
            f = f.substring(0, f.length - 1)
        }

        // Test for insert of '-'
        if (f.length == 2 || f.length == 6) {
            f += "-"
        }

        // Test for insert of missing '-'
        if (f.length >= 3) {
            if (f[2] != '-') {
                f = f.substring(0, 2) + '-' + f.substring(2)
            }
        }

        if (f.length >= 7) {
            if (f[6] != '-') {
                f = f.substring(0, 6) + '-' + f.substring(6)
            }
        }

        // Limit max character
        if (f.length >= 9) {
            f = f.substring(0, 9)
        }

        return f
    }
}
