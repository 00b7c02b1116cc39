/*
 * Formats how a phone number is shown for one country, while the typed text itself is left
 * unchanged. The country's calling code is fed into libphonenumber's as-you-type formatter ahead
 * of the field's characters. The prefix is then stripped from the formatted result, and the
 * separator characters that formatting produced are inserted into the visible buffer at the
 * positions where they appear.
 */
package io.github.brarotro.kotoseform.compose

import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldBuffer
import com.google.i18n.phonenumbers.PhoneNumberUtil
import io.github.brarotro.kotoseform.compose.data.Country

data class PhoneNumberOutputTransformation(
    private val country: Country
) : OutputTransformation {

    /**
     * One formatter per transformation, built for the region that owns the country's calling code;
     * it is reused and cleared on every pass.
     */
    private val phoneFormatter = PhoneNumberUtil
        .getInstance()
        .let { it.getAsYouTypeFormatter(it.getRegionCodeForCountryCode(country.code)) }

    override fun TextFieldBuffer.transformOutput() {
        val current = asCharSequence()

        // Text that already starts with '+' carries its own calling code, so it is shown exactly
        // as typed.
        if (current.length > 0 && current[0] == '+') return

        val prefix = "+" + country.code
        // format the number together with the country prefix, then strip the prefix again
        phoneFormatter.clear()
        prefix.forEach { phoneFormatter.inputDigit(it) }
        var formattedText = ""
        // inputDigit returns the whole formatted text so far, so only the result for the last
        // character is kept.
        current.forEach { formattedText = phoneFormatter.inputDigit(it) }
        val userAdded = formattedText.removePrefix(prefix).trimStart()

        /* reinsert characters that are not digits */
        userAdded
            .mapIndexed { idx, char -> idx to char }
            .filter { !it.second.isDigit() }
            .forEach { (index, character) ->
                if (index < current.length && current[index] != character)
                    // Example: typed "5551234" formatted as "555 1234" has a space at index 3
                    // where current[3] is '1', so a space is inserted there.
                    replace(index, index, character.toString())
            }
    }
}
