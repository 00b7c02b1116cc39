package io.github.brarotro.kotoseform.compose

import androidx.compose.runtime.Composable
import image.decode.c_2
import image.decode.p1_2
import image.decode.r1_2
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import io.github.brarotro.kotoseform.fields.IconButtonFieldAppearance
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance
import io.github.brarotro.kotoseform.utils.PainterRes
import o1.b_2
import r0.b3_2
import r0.c3_2
import v.r_2
import v1.o2_2
import v1.r0_2
import v1.t2_2
import w2.l0_2
import z0.b1_2
import z0.g3_2
import z0.ti_2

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
        textColor: r0_2 = g3_2.a_5.current.q,
        disabledTextColor: r0_2 = r0_2.b(DisabledInputOpacity, g3_2.a_5.current.q),
        containerColor: r0_2 = r0_2.g,
        cursorColor: r0_2 = g3_2.a_5.current.a,
        errorCursorColor: r0_2 = g3_2.a_5.current.w,
        textSelectionColors: b3_2 = c3_2.a_5.current,
        focusedIndicatorColor: r0_2 = g3_2.a_5.current.a,
        unfocusedIndicatorColor: r0_2 = g3_2.a_5.current.A,
        disabledIndicatorColor: r0_2 = r0_2.b(DisabledOutlineOpacity, g3_2.a_5.current.q),
        errorIndicatorColor: r0_2 = g3_2.a_5.current.w,
        focusedLeadingIconColor: r0_2 = g3_2.a_5.current.s,
        unfocusedLeadingIconColor: r0_2 = g3_2.a_5.current.s,
        disabledLeadingIconColor: r0_2 = r0_2.b(DisabledLeadingIconOpacity, g3_2.a_5.current.q),
        errorLeadingIconColor: r0_2 = g3_2.a_5.current.s,
        focusedTrailingIconColor: r0_2 = g3_2.a_5.current.s,
        unfocusedTrailingIconColor: r0_2 = g3_2.a_5.current.s,
        disabledTrailingIconColor: r0_2 = r0_2.b(DisabledTrailingIconOpacity, g3_2.a_5.current.q),
        errorTrailingIconColor: r0_2 = g3_2.a_5.current.w,
        focusedLabelColor: r0_2 = g3_2.a_5.current.a,
        unfocusedLabelColor: r0_2 = g3_2.a_5.current.s,
        disabledLabelColor: r0_2 = r0_2.b(DisabledLabelOpacity, g3_2.a_5.current.q),
        errorLabelColor: r0_2 = g3_2.a_5.current.w,
        placeholderColor: r0_2 = g3_2.a_5.current.s,
        disabledPlaceholderColor: r0_2 = r0_2.b(DisabledInputOpacity, g3_2.a_5.current.q),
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
        layoutState: l0_2? = null,
        padding: p1_2? = null,
        arrangement: c_2.e_2 = c_2.b,
        alignment: b_2.c_2 = b_2.a_2.j,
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
     * Unlike buttonFieldAppearance, the arrangement defaults to c_2.a and the shape is non-null,
     * defaulting to o2_2.a.
     */
    @Composable
    fun iconButtonFieldAppearance(
        size: Long = io.sentry.config.b_2.c(24f, 24f),
        iconPadding: p1_2? = null,
        buttonPadding: p1_2? = null,
        arrangement: c_2.e_2 = c_2.a,
        alignment: b_2.c_2 = b_2.a_2.j,
        backgroundColor: r0_2 = r0_2.h,
        contentColor: r0_2 = r0_2.h,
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
        layoutState: l0_2 = ti_2.a_5.current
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
        layoutState: l0_2 = ti_2.a_5.current,
        text: String? = null,
        contentColor: r0_2? = r0_2.h,
        lineHeight: Float = 1.0f,
        size: r0_2 = r0_2.h,
        padding: p1_2 = r1_2(8f, 8f, 8f, 8f),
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
