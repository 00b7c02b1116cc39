/*
 * Maps ColorSchemeKeyTokens to colors of the current MaterialTheme and derives an outlined field's
 * BorderStroke from its focus, enabled and error state. JvmName fixes the JVM class name that
 * holds these top-level declarations.
 */
@file:JvmName("FieldDefaultsKt")

package io.github.brarotro.kotoseform.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme

val UnfocusedBorderThickness: Dp = Dp(1f)
val FocusedBorderThickness: Dp = Dp(2f)
const val AnimationDuration = 150

fun ColorScheme.fromToken(value: ColorSchemeKeyTokens): Color {
    // This when is used as an expression and has a single branch, so every token added later needs
    // its own branch here.
    return when (value) {
        ColorSchemeKeyTokens.OnSurface -> onSurface
    }
}

@Composable
@ReadOnlyComposable
fun ColorSchemeKeyTokens.toColor(): Color {
    // Reading MaterialTheme.colorScheme needs composition, which is why this wrapper is a
    // composable while fromToken works on any ColorScheme.
    val appThemeColors = MaterialTheme.colorScheme
    return appThemeColors.fromToken(this)
}

// The border width animates between the focused and unfocused thickness only while enabled.
@Composable
fun animateBorderStrokeAsState(
    enabled: Boolean,
    isError: Boolean,
    interactionSource: InteractionSource,
    colors: FieldColors,
    focusedBorderThickness: Dp = FocusedBorderThickness,
    unfocusedBorderThickness: Dp = UnfocusedBorderThickness
): State<BorderStroke> {
    val isFocused = interactionSource.collectIsFocusedAsState()
    // The color comes from FieldColors, which chooses it from the enabled, error and focus state.
    val targetBorderColor = colors.indicatorColor(enabled, isError, interactionSource)
    // With the defaults, a focused field targets 2 dp and an unfocused one 1 dp.
    val targetThickness = if (isFocused.value) focusedBorderThickness else unfocusedBorderThickness
    val duration = AnimationDuration
    val animatedThickness =
        if (enabled) {
            // Eases toward the target thickness over 150 ms, for example from 1 dp to 2 dp when
            // focus arrives.
            animateDpAsState(
                targetThickness,
                tween(duration),
                "animateBorderStrokeAsState"
            )
        } else {
            // While disabled, the thickness stays at the unfocused value and is not animated,
            // whatever the focus state.
            androidx.compose.runtime.rememberUpdatedState(unfocusedBorderThickness)
        }
    // A new stroke is built on each recomposition from the current animated thickness and the
    // current indicator color, so only the thickness is animated in this function.
    return androidx.compose.runtime.rememberUpdatedState(
        BorderStroke(animatedThickness.value, SolidColor(targetBorderColor.value))
    )
}
