/*
 * Composable text blocks that each wrap one Text in a box clipped to a 4dp rounded shape with a
 * 1dp outline and a full-width Surface for the fill. labelText, subtitleText and highlightedText
 * build that structure inline and take their colors from LocalAppColorScheme. titleText and
 * annotatedText take theirs from MaterialTheme and hand the layout to styledSurface, which passes
 * the caller's text style back to the content lambda. Colors are read from composition locals
 * during composition, and the functions share no state.
 */
@file:JvmName("TextComposablesKt")

package app.form.pager

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * The clip comes before the border, so the label outline follows the same 4dp rounded shape the
 * contents are cut to.
 */
@Composable
fun labelText(text: String, modifier: Modifier = Modifier) {
    val colors = LocalAppColorScheme.current
    Box(modifier = modifier.clip(RoundedCornerShape(4.dp))
        .border(1.dp, colors.labelForeground, RoundedCornerShape(4.dp))) {
        // contentColor becomes the default color for the Text inside, so the text uses the label
        // foreground without setting a color itself.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = colors.labelBackground,
            contentColor = colors.labelForeground
        ) {
            // The 8dp padding keeps the text off the outline.
            Text(text, Modifier.padding(8.dp))
        }
    }
}

/**
 * The fill is the theme surface tinted for 1dp elevation, and the outline falls back to
 * styledSurface's default, a 1dp stroke in onSurface.
 */
@Composable
fun titleText(text: String, modifier: Modifier = Modifier, style: TextStyle = LocalTextStyle.current) {
    styledSurface(
        modifier = modifier,
        color = MaterialTheme.colorScheme.surfaceColorAtElevation(1.dp),
        contentColor = MaterialTheme.colorScheme.onSurface,
        textStyle = style
    ) { textStyle ->
        Text(text, Modifier.padding(8.dp), style = textStyle)
    }
}

/**
 * This is the same as titleText but takes an AnnotatedString, so span styles inside the text apply
 * over the given style.
 */
@Composable
fun annotatedText(text: AnnotatedString, modifier: Modifier = Modifier, style: TextStyle = LocalTextStyle.current) {
    styledSurface(
        modifier = modifier,
        color = MaterialTheme.colorScheme.surfaceColorAtElevation(1.dp),
        contentColor = MaterialTheme.colorScheme.onSurface,
        textStyle = style
    ) { textStyle ->
        Text(text, Modifier.padding(8.dp), style = textStyle)
    }
}

/**
 * This uses the labelText layout with the subtitle colors, and the modifier has no default.
 */
@Composable
fun subtitleText(text: String, modifier: Modifier.Companion) {
    val colors = LocalAppColorScheme.current
    Box(modifier = modifier.clip(RoundedCornerShape(4.dp))
        .border(1.dp, colors.subtitleForeground, RoundedCornerShape(4.dp))) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = colors.subtitleBackground,
            contentColor = colors.subtitleForeground
        ) {
            Text(text, Modifier.padding(8.dp))
        }
    }
}

@Composable
fun highlightedText(text: String, bordered: Boolean = true, modifier: Modifier = Modifier) {
    // The outline is only drawn when bordered is set.
    val border = if (bordered) {
        // The outline uses the foreground color so it stands out against the surface fill.
        Modifier.border(1.dp, LocalAppColorScheme.current.highlightForeground, RoundedCornerShape(4.dp))
    } else {
        Modifier
    }
    val colors = LocalAppColorScheme.current
    // then appends either the outline or the empty Modifier, so with bordered false the box is
    // only clipped and filled.
    Box(modifier = modifier.clip(RoundedCornerShape(4.dp)).then(border)) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = colors.highlightBackground,
            contentColor = colors.highlightForeground
        ) {
            Text(text, Modifier.padding(8.dp))
        }
    }
}

// Clipped, outlined box holding a full-width surface; the content receives the text style.
@Composable
fun styledSurface(
    modifier: Modifier,
    color: Color,
    contentColor: Color,
    border: BorderStroke = BorderStroke(1.dp, contentColor),
    shape: Shape = RoundedCornerShape(4.dp),
    textStyle: TextStyle,
    content: @Composable (TextStyle) -> Unit
) {
    // One shape drives both clip and border so they line up, and the default border takes
    // contentColor, so titleText gets an onSurface outline.
    Box(modifier = modifier.clip(shape).border(border, shape)) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = color,
            contentColor = contentColor
        ) {
            // The content gets the style as an argument and applies it to its own Text.
            content(textStyle)
        }
    }
}
