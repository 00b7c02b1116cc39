/*
 * Bundles the fixed colors a form text field uses and, through composable accessors, picks one for
 * the field's current state. Every color is set once at construction and never changes; state is
 * supplied per call as enabled, isError and, for the indicator and icons, focus read from an
 * InteractionSource. Where several states apply, disabled wins over error, error over focused, and
 * focused over unfocused. Only the indicator color animates, and only while enabled; the other
 * accessors return a State via rememberUpdatedState that jumps straight to the chosen color.
 * equals and hashCode cover all 24 properties, so two instances built from the same colors compare
 * equal.
 */
package io.github.brarotro.kotoseform.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

class FieldColors constructor(
    textColor: Color,
    disabledTextColor: Color,
    containerColor: Color,
    cursorColor: Color,
    errorCursorColor: Color,
    textSelectionColors: TextSelectionColors,
    focusedIndicatorColor: Color,
    unfocusedIndicatorColor: Color,
    errorIndicatorColor: Color,
    disabledIndicatorColor: Color,
    focusedLeadingIconColor: Color,
    unfocusedLeadingIconColor: Color,
    disabledLeadingIconColor: Color,
    errorLeadingIconColor: Color,
    focusedTrailingIconColor: Color,
    unfocusedTrailingIconColor: Color,
    disabledTrailingIconColor: Color,
    errorTrailingIconColor: Color,
    focusedLabelColor: Color,
    unfocusedLabelColor: Color,
    disabledLabelColor: Color,
    errorLabelColor: Color,
    placeholderColor: Color,
    disabledPlaceholderColor: Color,
) {
    val textColor: Color = textColor

    val disabledTextColor: Color = disabledTextColor

    val cursorColor: Color = cursorColor

    val errorCursorColor: Color = errorCursorColor

    val textSelectionColors: TextSelectionColors = textSelectionColors

    val focusedIndicatorColor: Color = focusedIndicatorColor

    val unfocusedIndicatorColor: Color = unfocusedIndicatorColor

    val errorIndicatorColor: Color = errorIndicatorColor

    val disabledIndicatorColor: Color = disabledIndicatorColor

    val focusedLeadingIconColor: Color = focusedLeadingIconColor

    val unfocusedLeadingIconColor: Color = unfocusedLeadingIconColor

    val disabledLeadingIconColor: Color = disabledLeadingIconColor

    val errorLeadingIconColor: Color = errorLeadingIconColor

    val focusedTrailingIconColor: Color = focusedTrailingIconColor

    val unfocusedTrailingIconColor: Color = unfocusedTrailingIconColor

    val disabledTrailingIconColor: Color = disabledTrailingIconColor

    val errorTrailingIconColor: Color = errorTrailingIconColor

    val containerColor: Color = containerColor

    val focusedLabelColor: Color = focusedLabelColor

    val unfocusedLabelColor: Color = unfocusedLabelColor

    val disabledLabelColor: Color = disabledLabelColor

    val errorLabelColor: Color = errorLabelColor

    val placeholderColor: Color = placeholderColor

    val disabledPlaceholderColor: Color = disabledPlaceholderColor

    /**
     * Returns the stored container color as is, whatever the field's state;
     * surfaceColorAtElevation is the accessor that can tint it for elevation.
     */
    @androidx.compose.runtime.Composable
    fun containerColor(): Color {
        return containerColor
    }

    /**
     * rememberUpdatedState keeps one State across recompositions and sets its value to the latest
     * pick, so a reader sees errorCursorColor for as long as isError is true and cursorColor once
     * it turns false.
     */
    @androidx.compose.runtime.Composable
    fun cursorColor(isError: Boolean): State<Color> {
        return rememberUpdatedState(
            if (isError) {
                errorCursorColor
            } else {
                cursorColor
            },
        )
    }

    /**
     * Value equality over all 24 properties, checked in declaration order and returning false at
     * the first mismatch; null or any other type gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FieldColors) {
            return false
        }
        val fieldColors = other
        if (textColor != fieldColors.textColor) {
            return false
        }
        if (disabledTextColor != fieldColors.disabledTextColor) {
            return false
        }
        if (cursorColor != fieldColors.cursorColor) {
            return false
        }
        if (errorCursorColor != fieldColors.errorCursorColor) {
            return false
        }
        if (textSelectionColors != fieldColors.textSelectionColors) {
            return false
        }
        if (focusedIndicatorColor != fieldColors.focusedIndicatorColor) {
            return false
        }
        if (unfocusedIndicatorColor != fieldColors.unfocusedIndicatorColor) {
            return false
        }
        if (errorIndicatorColor != fieldColors.errorIndicatorColor) {
            return false
        }
        if (disabledIndicatorColor != fieldColors.disabledIndicatorColor) {
            return false
        }
        if (focusedLeadingIconColor != fieldColors.focusedLeadingIconColor) {
            return false
        }
        if (unfocusedLeadingIconColor != fieldColors.unfocusedLeadingIconColor) {
            return false
        }
        if (disabledLeadingIconColor != fieldColors.disabledLeadingIconColor) {
            return false
        }
        if (errorLeadingIconColor != fieldColors.errorLeadingIconColor) {
            return false
        }
        if (focusedTrailingIconColor != fieldColors.focusedTrailingIconColor) {
            return false
        }
        if (unfocusedTrailingIconColor != fieldColors.unfocusedTrailingIconColor) {
            return false
        }
        if (disabledTrailingIconColor != fieldColors.disabledTrailingIconColor) {
            return false
        }
        if (errorTrailingIconColor != fieldColors.errorTrailingIconColor) {
            return false
        }
        if (containerColor != fieldColors.containerColor) {
            return false
        }
        if (focusedLabelColor != fieldColors.focusedLabelColor) {
            return false
        }
        if (unfocusedLabelColor != fieldColors.unfocusedLabelColor) {
            return false
        }
        if (disabledLabelColor != fieldColors.disabledLabelColor) {
            return false
        }
        if (errorLabelColor != fieldColors.errorLabelColor) {
            return false
        }
        if (placeholderColor != fieldColors.placeholderColor) {
            return false
        }
        return disabledPlaceholderColor == fieldColors.disabledPlaceholderColor
    }

    /**
     * Folds the same 24 properties as equals with the usual multiplier of 31, so instances that
     * are equal always hash equally; Int overflow during the multiplications just wraps.
     */
    override fun hashCode(): Int {
        var result = textColor.hashCode()
        result = 31 * result + disabledTextColor.hashCode()
        result = 31 * result + cursorColor.hashCode()
        result = 31 * result + errorCursorColor.hashCode()
        result = 31 * result + textSelectionColors.hashCode()
        result = 31 * result + focusedIndicatorColor.hashCode()
        result = 31 * result + unfocusedIndicatorColor.hashCode()
        result = 31 * result + errorIndicatorColor.hashCode()
        result = 31 * result + disabledIndicatorColor.hashCode()
        result = 31 * result + focusedLeadingIconColor.hashCode()
        result = 31 * result + unfocusedLeadingIconColor.hashCode()
        result = 31 * result + disabledLeadingIconColor.hashCode()
        result = 31 * result + errorLeadingIconColor.hashCode()
        result = 31 * result + focusedTrailingIconColor.hashCode()
        result = 31 * result + unfocusedTrailingIconColor.hashCode()
        result = 31 * result + disabledTrailingIconColor.hashCode()
        result = 31 * result + errorTrailingIconColor.hashCode()
        result = 31 * result + containerColor.hashCode()
        result = 31 * result + focusedLabelColor.hashCode()
        result = 31 * result + unfocusedLabelColor.hashCode()
        result = 31 * result + disabledLabelColor.hashCode()
        result = 31 * result + errorLabelColor.hashCode()
        result = 31 * result + placeholderColor.hashCode()
        result = 31 * result + disabledPlaceholderColor.hashCode()
        return result
    }

    /**
     * Precedence example: enabled, isError true and focused gives errorIndicatorColor, because the
     * error check runs before the focus check; with enabled false the result is
     * disabledIndicatorColor whatever the other inputs are.
     */
    @androidx.compose.runtime.Composable
    fun indicatorColor(
        enabled: Boolean,
        isError: Boolean,
        interactionSource: InteractionSource,
    ): State<Color> {
        // Collecting focus as State makes this composable recompose whenever the InteractionSource
        // emits a focus or unfocus interaction, so targetValue follows focus changes.
        val isFocused by interactionSource.collectIsFocusedAsState()
        val targetValue =
            if (!enabled) {
                disabledIndicatorColor
            } else if (isError) {
                errorIndicatorColor
            } else if (isFocused) {
                focusedIndicatorColor
            } else {
                unfocusedIndicatorColor
            }
        // While enabled, each change of target fades over 150 ms, for example from unfocused to
        // focused. When disabled, the other branch runs instead and the disabled color appears at
        // once; the two branches are separate calls, so the animation's state is not carried from
        // one to the other.
        if (enabled) {
            return animateColorAsState(
                targetValue = targetValue,
                animationSpec = tween(durationMillis = 150),
                label = "animateIndicatorColor",
            )
        } else {
            return rememberUpdatedState(targetValue)
        }
    }

    /**
     * Uses the same disabled, error, focused, unfocused precedence as indicatorColor but switches
     * instantly with no animation.
     */
    @androidx.compose.runtime.Composable
    fun leadingIconColor(
        enabled: Boolean,
        isError: Boolean,
        interactionSource: InteractionSource,
    ): State<Color> {
        val isFocused by interactionSource.collectIsFocusedAsState()
        val targetValue =
            if (!enabled) {
                disabledLeadingIconColor
            } else if (isError) {
                errorLeadingIconColor
            } else if (isFocused) {
                focusedLeadingIconColor
            } else {
                unfocusedLeadingIconColor
            }
        return rememberUpdatedState(targetValue)
    }

    /**
     * Depends only on enabled; error and focus have no effect on the placeholder.
     */
    @androidx.compose.runtime.Composable
    fun placeholderColor(enabled: Boolean): State<Color> {
        return rememberUpdatedState(
            if (enabled) {
                placeholderColor
            } else {
                disabledPlaceholderColor
            },
        )
    }

    /**
     * Tints only when the container is exactly the theme's surface color: Material 3's
     * surfaceColorAtElevation then blends the primary color over surface according to elevation,
     * and at 0 dp gives plain surface. Any other container is returned unchanged, and elevation is
     * ignored.
     */
    @androidx.compose.runtime.Composable
    fun surfaceColorAtElevation(elevation: Dp): Color {
        val colors = MaterialTheme.colorScheme
        return if (containerColor == colors.surface) {
            MaterialTheme.colorScheme.surfaceColorAtElevation(elevation)
        } else {
            containerColor
        }
    }

    /**
     * Depends only on enabled, giving textColor or disabledTextColor; neither error nor focus
     * changes the text color.
     */
    @androidx.compose.runtime.Composable
    fun textColor(enabled: Boolean): State<Color> {
        return rememberUpdatedState(
            if (enabled) {
                textColor
            } else {
                disabledTextColor
            },
        )
    }

    /**
     * Mirrors leadingIconColor with the trailing set: disabled wins, then error, then focus, with
     * no animation.
     */
    @androidx.compose.runtime.Composable
    fun trailingIconColor(
        enabled: Boolean,
        isError: Boolean,
        interactionSource: InteractionSource,
    ): State<Color> {
        val isFocused by interactionSource.collectIsFocusedAsState()
        val targetValue =
            if (!enabled) {
                disabledTrailingIconColor
            } else if (isError) {
                errorTrailingIconColor
            } else if (isFocused) {
                focusedTrailingIconColor
            } else {
                unfocusedTrailingIconColor
            }
        return rememberUpdatedState(targetValue)
    }
}
