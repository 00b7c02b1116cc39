/*
 * Turns a string holding <b>…</b> pairs into an AnnotatedString: the text inside each pair is
 * appended in bold with the tags dropped, and the text before, between and after the pairs is
 * copied plain.
 */
package app.form.pager

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

fun parseBold(string: String): AnnotatedString {
    // The reluctant .*? stops at the first </b>, so "<b>a</b>x<b>c</b>" gives two bold runs; .
    // skips line breaks, so a pair spanning lines stays plain text.
    val regex = Regex("<b>(.*?)</b>")
    val boldStyle = SpanStyle(fontWeight = FontWeight.Bold)
    val matches = regex.findAll(string)

    return buildAnnotatedString {
        var lastIndex = 0

        matches.forEach { match ->
            val start = match.range.first
            val end = match.range.last

            if (start > lastIndex) {
                append(string.substring(lastIndex, start))
            }

            val content = match.groupValues[1]
            withStyle(boldStyle) {
                append(content)
            }

            // range.last is inclusive, so +1 resumes just past the closing tag.
            lastIndex = end + 1
        }

        if (lastIndex < string.length) {
            append(string.substring(lastIndex))
        }
    }
}
