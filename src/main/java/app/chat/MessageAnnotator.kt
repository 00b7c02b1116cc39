/*
 * Turns a styled chat message into an AnnotatedString for display: it picks a text color, weight
 * and slant, finds URLs, mentions and hashtags with one regex, and emits each match with its own
 * style plus an EMAIL, LINK or PERSON string annotation over its character range. Text between
 * matches keeps the message's base style. Because every character of the message is appended in
 * order before each match, annotation offsets taken from the source text are also valid offsets in
 * the output.
 */
package app.chat

import android.graphics.Color as AndroidColor
import androidx.annotation.ColorInt
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.chat.Nicknames
import java.util.regex.Pattern

object MessageAnnotator {

    private val linkFinder by lazy {
        Pattern.compile(
            "(\\w+://\\w+[-.]\\w+\\S+\\w)|(https?://)|(@\\w+)|(#\\w+)",
            Pattern.MULTILINE or Pattern.CASE_INSENSITIVE
        ).toRegex()
    }

    /** Detects e-mail addresses */
    private val emailPattern by lazy {
        // Accepts both the literal and the spelled-out form, such as "name at host dot com", and
        // only ends in the listed top-level domains.
        Pattern.compile(
            "[-a-z0-9!#\$%&'*+/=?^_`{|}~]+(\\.[-a-z0-9!#\$%&'*+/=?^_`{|}~]+)*" +
                    "(@|\\sat\\s)" +
                    "([-a-z0-9!#\$%&'*+/=?^_`{|}~]+(\\.[-a-z0-9!#\$%&'*+/=?^_`{|}~]+)*" +
                    "(\\.|\\sdot\\s))" +
                    "(aero|arpa|asia|biz|cat|com|coop|edu|gov|info|int|jobs|mil|mobi|museum|name|net|org|pro|tel|travel|xxx|edu|co|me)",
            Pattern.MULTILINE or Pattern.CASE_INSENSITIVE
        ).toRegex()
    }

    @Composable
    fun buildStyledMessage(
        message: IMessage.StyledMessage,
        nicknames: Nicknames,
        isCurrent: Boolean,
        showTrailing: Boolean,
    ): AnnotatedString {
        // The configuration's night bit, as DrawUtils.isNightMode reads it.
        val isNightMode = isSystemInDarkTheme()

        val userNick = nicknames.current
        // The user's own nickname plus the group words "tous" and "all" count as mentions of the
        // current user and get the highlighted style.
        val userNicks = arrayListOf(userNick, "tous", "all")
        val patientNicks = nicknames.nicknamesToSlug.keys
        val mentionNicks = patientNicks + userNicks

        // default color
        val defaultColor: Color = MaterialTheme.colorScheme.onSurface

        // text color
        val messageColor = message.color?.let {
            try {
                if (isNightMode) {
                    @ColorInt val colorInt = AndroidColor.parseColor(it)
                    val hsv = FloatArray(3)
                    AndroidColor.colorToHSV(colorInt, hsv)
                    // brighten the color towards full value
                    hsv[2] = (1 - hsv[2]) * 0.7f + hsv[2]
                    Color(AndroidColor.HSVToColor(hsv))
                } else
                    Color(AndroidColor.parseColor(it))
            } catch (_: IllegalArgumentException) {
                defaultColor
            }
        } ?: defaultColor

        // The current user's own messages ignore the message color.
        val textColor = if (isCurrent) MaterialTheme.colorScheme.onSurface
        else messageColor

        // text style
        val styleWeight = if (message.isBold) FontWeight.Bold else null
        val styleItalic = if (message.isItalic) FontStyle.Italic else null
        val originalTextStyle = MaterialTheme.typography.bodyLarge.toSpanStyle().copy(
            color = textColor,
            fontWeight = styleWeight, fontStyle = styleItalic,
        )

        // Link style
        val mentionStyle = originalTextStyle.copy(
            color = MaterialTheme.colorScheme.primary
        )
        val ownNicknameStyle = originalTextStyle.copy(
            background = MaterialTheme.colorScheme.tertiaryContainer
        )

        val text = message.message

        // remember keeps the filter lambda across recompositions until the set of known nicknames
        // changes; mentions of unknown names are dropped and end up in the plain text between
        // matches.
        val linkFinderMatches: Sequence<MatchResult> =
            linkFinder.findAll(text).filter(remember(mentionNicks) {
                { match: MatchResult ->
                    // accept mentions only of existing nicknames
                    if (match.value.startsWith("@")) {
                        val name = match.value.removePrefix("@")
                        name in mentionNicks
                    } else true
                }
            })

        return buildAnnotatedString {
            var lastMatchEnd = 0

            for (match in linkFinderMatches) {
                // value before link or mention
                withStyle(originalTextStyle) {
                    // Empty when this match starts right where the previous one ended.
                    append(text.substring(lastMatchEnd until match.range.first))
                }

                // add value with color
                val mentionedName = if (match.value.startsWith("@")) match.value.substring(1) else null
                val linkOrMentionStyle =
                    if (mentionedName != null && mentionedName in userNicks) ownNicknameStyle
                    else mentionStyle

                val foundMatch = match.value

                // The e-mail check runs first, so a link that contains an address is tagged EMAIL
                // rather than LINK.
                val (styledValue: AnnotatedString, annotation: AnnotatedString.Range<String>?) = when {
                    // e-mail address
                    emailPattern.containsMatchIn(foundMatch) ->
                        AnnotatedString(match.value, linkOrMentionStyle) to
                                AnnotatedString.Range(match.value, match.range.first, match.range.last + 1, "EMAIL")
                    // link
                    match.value.startsWith("http") ->
                        AnnotatedString(match.value, linkOrMentionStyle) to
                                AnnotatedString.Range(match.value, match.range.first, match.range.last + 1, "LINK")
                    // mention, annotated with the slug of the nickname
                    match.value.startsWith("@") -> {
                        val styled = AnnotatedString(match.value, linkOrMentionStyle)
                        // A nickname with no slug in the map is styled but gets no PERSON
                        // annotation.
                        val slug = nicknames.nicknamesToSlug[match.value.substring(1)]
                        styled to slug?.let {
                            AnnotatedString.Range(it, match.range.first, match.range.last + 1, "PERSON")
                        }
                    }

                    else -> AnnotatedString(match.value) to null
                }

                append(styledValue)
                if (annotation != null) {
                    addStringAnnotation(annotation.tag, annotation.item, annotation.start, annotation.end)
                }

                // range.last is inclusive, so adding 1 gives the exclusive end used as the next
                // start.
                lastMatchEnd = match.range.last + 1
            }

            withStyle(originalTextStyle) {
                // any() runs the search over the text again; with no matches the whole text is
                // appended.
                val hasMatches = linkFinderMatches.any()
                if (hasMatches)
                    append(text.substring(lastMatchEnd..text.lastIndex))
                else
                    append(text)

                // spaces before timestamp
                if (showTrailing && !isCurrent) append("\u00a0\u00a0\u00a0")
            }

        }
    }
}
