/*
 * Renders an HTML string as Compose text. Android's Html parser produces a Spanned; its plain text
 * is copied into an AnnotatedString, and each supported span becomes a SpanStyle over the same
 * character range. Links are also recorded as "url_tag" string annotations, styled from
 * annotationStyle or spanStyle. With onClick, the text is shown in ClickableText, and a tap on a
 * link passes that link's URL to onClick; without it, plain Text is used and links are only
 * styled.
 */
package app.form.pager

import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * fontSize is read only to scale RelativeSizeSpan; other styling comes from style.
 */
@Composable
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current.copy(color = LocalContentColor.current),
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onClick: ((String) -> Unit)? = null,
    fontSize: TextUnit = style.fontSize,
    htmlFlags: Int = Html.FROM_HTML_MODE_COMPACT,
    annotationStyle: ImmutableMap<String, SpanStyle> = persistentMapOf(),
    spanStyle: SpanStyle = SpanStyle(
        color = MaterialTheme.colorScheme.primary,
        textDecoration = TextDecoration.Underline
    )
) {
    val builder = AnnotatedString.Builder()
    // List items get a visible bullet, BulletSpans are skipped below
    val html = text.replace("<li>", "<li>\u2022\t\t")
    // The two-argument fromHtml exists only from API 24; below that the one-argument call is used
    // and htmlFlags has no effect.
    val spanned: Spanned = if (Build.VERSION.SDK_INT >= 24) {
        Html.fromHtml(html, htmlFlags)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(html)
    }
    // Asking for Any returns spans of every type, so the when below decides which to keep.
    val spans = spanned.getSpans(0, spanned.length, Any::class.java)
    // The builder is empty here, so each offset in spanned maps to the same offset in the builder.
    builder.append(spanned.toString())
    spans.filter { span -> span !is BulletSpan }.forEach { span ->
        val start = spanned.getSpanStart(span)
        val end = spanned.getSpanEnd(span)
        // Spans that map to null add no style; for RelativeSizeSpan, a sizeChange of 1.25 with
        // fontSize 16.sp gives 20.sp.
        val style = when (span) {
            is RelativeSizeSpan -> SpanStyle(fontSize = (span.sizeChange * fontSize.value).sp)

            is StyleSpan -> when (span.style) {
                // StyleSpan values other than bold, italic and bold-italic fall to else and add no
                // style.
                Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)

                Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)

                Typeface.BOLD_ITALIC -> SpanStyle(
                    fontWeight = FontWeight.Bold,
                    fontStyle = FontStyle.Italic
                )

                else -> null
            }

            is UnderlineSpan -> SpanStyle(textDecoration = TextDecoration.Underline)
            is ForegroundColorSpan -> SpanStyle(color = Color(span.foregroundColor))
            is TypefaceSpan -> null
            is StrikethroughSpan -> SpanStyle(textDecoration = TextDecoration.LineThrough)

            is SuperscriptSpan -> SpanStyle(baselineShift = BaselineShift(0.5f))

            is SubscriptSpan -> SpanStyle(baselineShift = BaselineShift(-0.5f))

            is URLSpan -> {
                // This annotation is what the click handler below looks up to find the tapped URL.
                builder.addStringAnnotation("url_tag", span.url, start, end)
                // A style in annotationStyle is chosen by the exact URL string; any other link
                // gets spanStyle.
                annotationStyle[span.url] ?: spanStyle
            }

            else -> null
        }

        if (style != null) {
            builder.addStyle(style, start, end)
        }
    }
    val annotatedString = builder.toAnnotatedString()
    if (onClick != null) {
        // Keyed on the built string and onClick, so the handler is rebuilt only when either
        // differs by equality.
        val onTextClick = remember(annotatedString, onClick) {
            { offset: Int ->
                annotatedString.getStringAnnotations("url_tag", offset, offset)
                    .firstOrNull()
                    ?.let { onClick(it.item) }
                // The explicit Unit keeps the lambda's return type Unit rather than the nullable
                // result of ?.let.
                Unit
            }
        }
        // When links overlap at a tapped offset, only the first annotation returned is passed to
        // onClick.
        ClickableText(
            text = annotatedString,
            modifier = modifier,
            style = style,
            softWrap = softWrap,
            overflow = overflow,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
            onClick = onTextClick
        )
    } else {
        Text(
            text = annotatedString,
            modifier = modifier,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
            style = style
        )
    }
}
