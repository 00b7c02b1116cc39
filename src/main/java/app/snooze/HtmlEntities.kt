package app.snooze

import androidx.core.text.HtmlCompat

/**
 * The text with its HTML entities (`&amp;`, `&#39;`, ...) turned into the characters they stand
 * for, as team names come from the server.
 */
fun String.sanitizeHtmlEntities(): String =
    HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
