package io.github.brarotro.kotoseform.compose

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import image.decode.r1_2
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import io.github.brarotro.kotoseform.fields.IconButtonFieldAppearance
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance
import io.github.brarotro.kotoseform.utils.PainterRes
import androidx.compose.ui.Alignment
import r0.b3_2
import r0.c3_2
import v.r_2
import v1.o2_2
import androidx.compose.ui.graphics.Color
import v1.t2_2
import androidx.compose.ui.text.TextStyle
import z0.b1_2
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.TextKt

/**
 * Builders for field appearance. Every theme-based default is read from the current composition,
 * so these must be called from composable code.
 */
object FieldDefaults {
    /**
     * Disabled text, placeholder, icons and label all pass 0.38f with the same source as the
     * enabled text. The outline passes the smaller 0.12f.
     */
    const val DisabledInputOpacity = 0.38f
    const val DisabledLeadingIconOpacity = 0.38f
    const val DisabledTrailingIconOpacity = 0.38f
    const val DisabledLabelOpacity = 0.38f
    const val DisabledOutlineOpacity = 0.12f

    /**
     * Each parameter has its own default, so callers override only the slots that differ.
     * warningFieldColors relies on this and changes just four of them.
     */
    @Composable
    fun fieldColors(
        textColor: Color = ColorSchemeKt.LocalColorScheme.current.q,
        disabledTextColor: Color = Color.Black(DisabledInputOpacity, ColorSchemeKt.LocalColorScheme.current.q),
        containerColor: Color = Color.g,
        cursorColor: Color = ColorSchemeKt.LocalColorScheme.current.a,
        errorCursorColor: Color = ColorSchemeKt.LocalColorScheme.current.w,
        textSelectionColors: b3_2 = c3_2.a_5.current,
        focusedIndicatorColor: Color = ColorSchemeKt.LocalColorScheme.current.a,
        unfocusedIndicatorColor: Color = ColorSchemeKt.LocalColorScheme.current.A,
        disabledIndicatorColor: Color = Color.Black(DisabledOutlineOpacity, ColorSchemeKt.LocalColorScheme.current.q),
        errorIndicatorColor: Color = ColorSchemeKt.LocalColorScheme.current.w,
        focusedLeadingIconColor: Color = ColorSchemeKt.LocalColorScheme.current.s,
        unfocusedLeadingIconColor: Color = ColorSchemeKt.LocalColorScheme.current.s,
        disabledLeadingIconColor: Color = Color.Black(DisabledLeadingIconOpacity, ColorSchemeKt.LocalColorScheme.current.q),
        errorLeadingIconColor: Color = ColorSchemeKt.LocalColorScheme.current.s,
        focusedTrailingIconColor: Color = ColorSchemeKt.LocalColorScheme.current.s,
        unfocusedTrailingIconColor: Color = ColorSchemeKt.LocalColorScheme.current.s,
        disabledTrailingIconColor: Color = Color.Black(DisabledTrailingIconOpacity, ColorSchemeKt.LocalColorScheme.current.q),
        errorTrailingIconColor: Color = ColorSchemeKt.LocalColorScheme.current.w,
        focusedLabelColor: Color = ColorSchemeKt.LocalColorScheme.current.a,
        unfocusedLabelColor: Color = ColorSchemeKt.LocalColorScheme.current.s,
        disabledLabelColor: Color = Color.Black(DisabledLabelOpacity, ColorSchemeKt.LocalColorScheme.current.q),
        errorLabelColor: Color = ColorSchemeKt.LocalColorScheme.current.w,
        placeholderColor: Color = ColorSchemeKt.LocalColorScheme.current.s,
        disabledPlaceholderColor: Color = Color.Black(DisabledInputOpacity, ColorSchemeKt.LocalColorScheme.current.q),
    ): FieldColors {
        // These are named arguments, and the order differs from the parameter list (errorIndicator
        // before disabledIndicator). Switching to positional arguments would silently swap those
        // two colors.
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

    @Composable
    fun warningFieldColors(): FieldColors {
        // The warning color is computed once here and reused for all four error slots.
        val warningColor = harmonizedWarning()
        // Only these error slots are replaced. The error leading icon keeps the default from
        // fieldColors, so it does not take the warning color.
        return fieldColors(
            errorCursorColor = warningColor,
            errorIndicatorColor = warningColor,
            errorTrailingIconColor = warningColor,
            errorLabelColor = warningColor
        )
    }

    /**
     * The default size packs 24f by 24f into one Long. Both shape and iconSource default to null.
     */
    @Composable
    fun buttonFieldAppearance(
        style: ButtonFieldAppearance.ButtonStyle = ButtonFieldAppearance.ButtonStyle.BUTTON,
        iconSource: b1_2? = null,
        layoutState: TextStyle? = null,
        padding: PaddingValues? = null,
        arrangement: Arrangement.e_2 = Arrangement.b,
        alignment: Alignment.c_2 = Alignment.Companion.Top,
        width: ButtonFieldAppearance.ButtonWidth = ButtonFieldAppearance.ButtonWidth.WRAP_CONTENT,
        shape: t2_2? = null,
        painter: PainterRes? = null,
        size: Long = io.sentry.config.b_2.c(24f, 24f),
        cornerRadius: Float = 8f,
    ): ButtonFieldAppearance {
        // painter is stored as leadingIconImageVector and size as iconSize, so the public names
        // differ from the stored ones.
        return ButtonFieldAppearance(
            style = style,
            iconSource = iconSource,
            layoutState = layoutState,
            padding = padding,
            arrangement = arrangement,
            alignment = alignment,
            width = width,
            shape = shape,
            leadingIconImageVector = painter,
            iconSize = size,
            cornerRadius = cornerRadius,
        )
    }

    /**
     * Unlike buttonFieldAppearance, the arrangement defaults to Arrangement.a and the shape is non-null,
     * defaulting to o2_2.a.
     */
    @Composable
    fun iconButtonFieldAppearance(
        size: Long = io.sentry.config.b_2.c(24f, 24f),
        iconPadding: PaddingValues? = null,
        buttonPadding: PaddingValues? = null,
        arrangement: Arrangement.e_2 = Arrangement.a,
        alignment: Alignment.c_2 = Alignment.Companion.Top,
        backgroundColor: Color = Color.h,
        contentColor: Color = Color.h,
        shape: t2_2 = o2_2.a,
        border: r_2? = null,
    ): IconButtonFieldAppearance{
        return IconButtonFieldAppearance(
            size = size,
            iconPadding = iconPadding,
            buttonPadding = buttonPadding,
            alignment = alignment,
            arrangement = arrangement,
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            shape = shape,
            border = border
        )
    }

    /**
     * With no colors passed, fieldColors() is evaluated again on each call.
     */
    @Composable
    fun labelFieldAppearance(
        colors: FieldColors = fieldColors(),
        layoutState: TextStyle = TextKt.a_5.current
    ): LabelFieldAppearance {
        return LabelFieldAppearance(
            colors = colors,
            layoutState = layoutState
        )
    }

    /**
     * The default padding is 8f on all four sides, and the default text is null.
     */
    @Composable
    fun paragraphFieldAppearance(
        colors: FieldColors = fieldColors(),
        layoutState: TextStyle = TextKt.a_5.current,
        text: String? = null,
        contentColor: Color? = Color.h,
        lineHeight: Float = 1.0f,
        size: Color = Color.h,
        padding: PaddingValues = r1_2(8f, 8f, 8f, 8f),
        shape: t2_2? = null,
        width: ParagraphFieldAppearance.Width = ParagraphFieldAppearance.Width.WrapContent
    ): ParagraphFieldAppearance {
        return ParagraphFieldAppearance(
            colors = colors,
            layoutState = layoutState,
            text = text,
            contentColor = contentColor,
            lineHeight = lineHeight,
            size = size,
            padding = padding,
            shape = shape,
            width = width
        )
    }
}
