package io.github.brarotro.kotoseform.compose.fields

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextStyle
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.compose.fieldPadding
import io.github.brarotro.kotoseform.fields.ParagraphField
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance
import app.text.StringResource

/**
 * A read-only, multi-line text block for a form.
 *
 * [ParagraphField] is **not** an input field — it has no focus handling and no error display.
 * It presents the lines held by the field as part of the form layout.
 *
 * ```kotlin
 * ParagraphField(
 *     field = paragraphElement,
 *     appearance = FieldDefaults.paragraphFieldAppearance(),
 * )
 * ```
 *
 * @param field The [ParagraphField] element whose content is rendered. The lines are read from
 * [ParagraphField.valueState]; no value renders as no lines.
 * @param appearance Visual configuration for the paragraph block — text style, padding, background
 * color, border, and per-line prefix. Defaults to [FieldDefaults.paragraphFieldAppearance].
 */
@Composable
fun ParagraphField(
    field: ParagraphField,
    appearance: ParagraphFieldAppearance = FieldDefaults.paragraphFieldAppearance(),
) {
    // A missing value renders as an empty block instead of failing. The standard field padding is
    // added only here, so the list-based overload adds no outer padding of its own.
    ParagraphField(
        lines = field.valueState.value ?: emptyList(),
        appearance = appearance,
        modifier = Modifier.fieldPadding(),
    )
}

/**
 * Renders a read-only block of text, one [Text] per line.
 *
 * `ParagraphField` is **not** an input field — it has no focus handling and no error display.
 *
 * For the element-based overload, see the one that accepts an
 * [io.github.brarotro.kotoseform.fields.ParagraphField].
 *
 * @param lines The lines to render; each is resolved during composition. Rendering stops at the
 * first line that resolves to `null`.
 * @param appearance Visual configuration for text style, colors, border, padding, and prefix.
 * @param modifier Optional [Modifier] applied to the outer [Box] container.
 */
@Composable
fun ParagraphField(
    lines: List<StringResource>,
    appearance: ParagraphFieldAppearance,
    modifier: Modifier = Modifier,
) {
    // In the merge, the passed style wins on conflicts, so the enabled-state text color replaces
    // any color set in the appearance's text style.
    val style = appearance.textStyle.merge(
        TextStyle(color = appearance.colors.textColor(true).value),
    )
    // An unspecified background falls back to a faint tint of the theme's primary color.
    val backgroundColor = appearance.backgroundColor
        ?.takeOrElse { MaterialTheme.colorScheme.primary.copy(alpha = 0.1f) }
        ?: Color.Unspecified
    // An unspecified border color falls back to the full primary color, while the background uses
    // only a faint tint.
    val borderColor = appearance.borderColor.takeOrElse { MaterialTheme.colorScheme.primary }
    val shape = appearance.cornerShape ?: RectangleShape

    // Modifier order matters. Background and border are drawn at the outer bounds, and padding
    // comes last so it insets the lines inside them.
    Box(
        modifier = modifier
            .then(
                when (appearance.width) {
                    ParagraphFieldAppearance.Width.FillMaxWidth -> Modifier.fillMaxWidth()
                    // Wrap content adds nothing, so the box is sized by its lines.
                    ParagraphFieldAppearance.Width.WrapContent -> Modifier
                },
            )
            .then(
                // An unspecified (NaN) border size means no border.
                if (appearance.borderSize.value.isNaN()) {
                    Modifier.background(backgroundColor, shape)
                } else {
                    // The border is drawn after the background, so it paints over the background's
                    // edge using the same shape.
                    Modifier
                        .background(backgroundColor, shape)
                        .border(appearance.borderSize, borderColor, shape)
                },
            )
            .padding(appearance.padding),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
        ) {
            lines.forEach {
                // This `return` leaves the whole composable, not just this iteration. Every line
                // after the first null one is dropped.
                val text = it.resolveComposable() ?: return
                // A prefix is joined with one space, so prefix "-" and line "Hi" show "- Hi". A
                // null prefix leaves the line unchanged.
                Text(
                    text = appearance.linePrefix?.plus(" ")?.plus(text) ?: text,
                    style = style,
                )
            }
        }
    }
}
