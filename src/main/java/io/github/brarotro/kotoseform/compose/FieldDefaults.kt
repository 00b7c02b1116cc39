/*
 * FieldDefaults gathers composable factories that turn Material theme values and caller overrides
 * into FieldColors and into the appearance objects for button, icon-button, label and paragraph
 * fields. Many defaults read MaterialTheme.colorScheme or composition locals, so these functions
 * run only inside composition and follow the current theme. Disabled colors are onSurface with a
 * fixed alpha taken from the opacity constants. warningFieldColors builds on fieldColors, and the
 * label and paragraph factories default their colors to fieldColors(), so all of them share one
 * palette. Parameters named layoutState are passed on as the textStyle of the appearance.
 */
package io.github.brarotro.kotoseform.compose

import androidx.compose.runtime.Composable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import io.github.brarotro.kotoseform.fields.IconButtonFieldAppearance
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance
import io.github.brarotro.kotoseform.utils.PainterRes
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

object FieldDefaults {
    /**
     * Alpha applied to onSurface for both disabled text and the disabled placeholder.
     */
    const val DisabledInputOpacity = 0.38f
    /**
     * Alpha for the disabled leading icon; it has the same value as the input and label opacities
     * but is kept separate so each can be tuned alone.
     */
    const val DisabledLeadingIconOpacity = 0.38f
    const val DisabledTrailingIconOpacity = 0.38f
    const val DisabledLabelOpacity = 0.38f
    /**
     * Alpha for the disabled indicator, lower than the 0.38 used for disabled content, so a
     * disabled outline is fainter than disabled text: onSurface at 12% versus 38%.
     */
    const val DisabledOutlineOpacity = 0.12f

    /**
     * Every parameter is forwarded unchanged by name. Focused and unfocused leading icons both
     * default to onSurfaceVariant, and the error leading icon also stays onSurfaceVariant, while
     * the error trailing icon, label, cursor and indicator default to the theme's error color.
     */
    @Composable
    fun fieldColors(
        textColor: Color = MaterialTheme.colorScheme.onSurface,
        disabledTextColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = DisabledInputOpacity),
        containerColor: Color = Color.Transparent,
        cursorColor: Color = MaterialTheme.colorScheme.primary,
        errorCursorColor: Color = MaterialTheme.colorScheme.error,
        textSelectionColors: TextSelectionColors = LocalTextSelectionColors.current,
        focusedIndicatorColor: Color = MaterialTheme.colorScheme.primary,
        unfocusedIndicatorColor: Color = MaterialTheme.colorScheme.outline,
        disabledIndicatorColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = DisabledOutlineOpacity),
        errorIndicatorColor: Color = MaterialTheme.colorScheme.error,
        focusedLeadingIconColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
        unfocusedLeadingIconColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
        disabledLeadingIconColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = DisabledLeadingIconOpacity),
        errorLeadingIconColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
        focusedTrailingIconColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
        unfocusedTrailingIconColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
        disabledTrailingIconColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = DisabledTrailingIconOpacity),
        errorTrailingIconColor: Color = MaterialTheme.colorScheme.error,
        focusedLabelColor: Color = MaterialTheme.colorScheme.primary,
        unfocusedLabelColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
        disabledLabelColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = DisabledLabelOpacity),
        errorLabelColor: Color = MaterialTheme.colorScheme.error,
        placeholderColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
        disabledPlaceholderColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = DisabledInputOpacity),
    ): FieldColors {
        // The arguments are given in a different order from the parameters, for example
        // errorIndicatorColor before disabledIndicatorColor, which is harmless because each is
        // passed by name.
        return FieldColors(
            textColor = textColor,
            disabledTextColor = disabledTextColor,
            containerColor = containerColor,
            cursorColor = cursorColor,
            errorCursorColor = errorCursorColor,
            textSelectionColors = textSelectionColors,
            focusedIndicatorColor = focusedIndicatorColor,
            unfocusedIndicatorColor = unfocusedIndicatorColor,
            errorIndicatorColor = errorIndicatorColor,
            disabledIndicatorColor = disabledIndicatorColor,
            focusedLeadingIconColor = focusedLeadingIconColor,
            unfocusedLeadingIconColor = unfocusedLeadingIconColor,
            disabledLeadingIconColor = disabledLeadingIconColor,
            errorLeadingIconColor = errorLeadingIconColor,
            focusedTrailingIconColor = focusedTrailingIconColor,
            unfocusedTrailingIconColor = unfocusedTrailingIconColor,
            disabledTrailingIconColor = disabledTrailingIconColor,
            errorTrailingIconColor = errorTrailingIconColor,
            focusedLabelColor = focusedLabelColor,
            unfocusedLabelColor = unfocusedLabelColor,
            disabledLabelColor = disabledLabelColor,
            errorLabelColor = errorLabelColor,
            placeholderColor = placeholderColor,
            disabledPlaceholderColor = disabledPlaceholderColor
        )
    }

    /**
     * Only the four error slots for cursor, indicator, trailing icon and label are replaced. Every
     * other slot, including the error leading icon, keeps the fieldColors defaults, so a field in
     * its error state takes the warning color only in these four places.
     */
    @Composable
    fun warningFieldColors(): FieldColors {
        // Computed once and reused, so all four error slots receive the identical color.
        val warningColor = harmonizedWarning()
        return fieldColors(
            errorCursorColor = warningColor,
            errorIndicatorColor = warningColor,
            errorTrailingIconColor = warningColor,
            errorLabelColor = warningColor
        )
    }

    /**
     * Builds a ButtonFieldAppearance; every argument defaults to the appearance's own default.
     */
    @Composable
    fun buttonFieldAppearance(
        style: ButtonFieldAppearance.ButtonStyle = ButtonFieldAppearance.ButtonStyle.BUTTON,
        colors: ButtonColors? = null,
        layoutState: TextStyle? = null,
        padding: PaddingValues? = null,
        arrangement: Arrangement.Horizontal = Arrangement.Start,
        alignment: Alignment.Vertical = Alignment.Top,
        width: ButtonFieldAppearance.ButtonWidth = ButtonFieldAppearance.ButtonWidth.Normal,
        shape: Shape? = null,
        painter: PainterRes? = null,
        size: DpSize = DpSize(24.dp, 24.dp),
        spacerWidth: Dp = 8.dp,
    ): ButtonFieldAppearance {
        // painter is stored as icon and size as iconSize, so the public names differ from the
        // stored ones.
        return ButtonFieldAppearance(
            buttonStyle = style,
            buttonColors = colors,
            textStyle = layoutState,
            padding = padding,
            horizontalArrangement = arrangement,
            verticalAlignment = alignment,
            width = width,
            shape = shape,
            icon = painter,
            iconSize = size,
            spacerWidth = spacerWidth,
        )
    }

    /**
     * Unlike buttonFieldAppearance, the shape is non-null, defaulting to RectangleShape.
     */
    @Composable
    fun iconButtonFieldAppearance(
        size: DpSize = DpSize(24.dp, 24.dp),
        iconPadding: PaddingValues? = null,
        buttonPadding: PaddingValues? = null,
        arrangement: Arrangement.Horizontal = Arrangement.Start,
        alignment: Alignment.Vertical = Alignment.CenterVertically,
        backgroundColor: Color = Color.Unspecified,
        contentColor: Color = Color.Unspecified,
        shape: Shape = RectangleShape,
        border: BorderStroke? = null,
    ): IconButtonFieldAppearance{
        // Maps size to iconSize; the vertical alignment defaults to CenterVertically here, whereas
        // buttonFieldAppearance defaults to Top.
        return IconButtonFieldAppearance(
            iconSize = size,
            iconPadding = iconPadding,
            buttonPadding = buttonPadding,
            verticalAlignment = alignment,
            horizontalArrangement = arrangement,
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            shape = shape,
            border = border
        )
    }

    /**
     * The defaults are evaluated at the call site during composition, so fieldColors() and
     * LocalTextStyle.current reflect the theme and text style in effect where this is called.
     */
    @Composable
    fun labelFieldAppearance(
        colors: FieldColors = fieldColors(),
        layoutState: TextStyle = LocalTextStyle.current
    ): LabelFieldAppearance {
        // layoutState is stored as textStyle.
        return LabelFieldAppearance(
            colors = colors,
            textStyle = layoutState
        )
    }

    /**
     * The default padding is 8 dp on all four sides, and the default prefix is null.
     */
    @Composable
    fun paragraphFieldAppearance(
        colors: FieldColors = fieldColors(),
        layoutState: TextStyle = LocalTextStyle.current,
        bullet: String? = null,
        backgroundColor: Color? = Color.Unspecified,
        borderSize: Dp = Dp.Unspecified,
        borderColor: Color = Color.Unspecified,
        padding: PaddingValues = PaddingValues(8.dp, 8.dp, 8.dp, 8.dp),
        shape: Shape? = null,
        width: ParagraphFieldAppearance.Width = ParagraphFieldAppearance.Width.WrapContent
    ): ParagraphFieldAppearance {
        // bullet is stored as linePrefix and shape as cornerShape. backgroundColor is nullable yet
        // defaults to Color.Unspecified rather than null, and borderSize defaults to
        // Dp.Unspecified.
        return ParagraphFieldAppearance(
            colors = colors,
            textStyle = layoutState,
            linePrefix = bullet,
            backgroundColor = backgroundColor,
            borderSize = borderSize,
            borderColor = borderColor,
            padding = padding,
            cornerShape = shape,
            width = width
        )
    }
}
