@file:JvmName("FieldDefaultsKt")

package io.github.brarotro.kotoseform.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import b0.i
import b0.n_2
import androidx.compose.runtime.State
import androidx.compose.runtime.SnapshotStateKt
import k3.e_2
import u.g_2
import v.r_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt

val UnfocusedBorderThickness: e_2 = e_2(1f)
val FocusedBorderThickness: e_2 = e_2(2f)
const val AnimationDuration = 150

/**
 * This when is an exhaustive expression with no else branch. A new ColorSchemeKeyTokens entry will
 * not compile until it is mapped here.
 */
fun ColorScheme.fromToken(value: ColorSchemeKeyTokens): Color {
    return when (value) {
        ColorSchemeKeyTokens.OnSurface -> q
    }
}

@Composable
@ReadOnlyComposable
fun ColorSchemeKeyTokens.toColor(): Color {
    val appThemeColors = ColorSchemeKt.LocalColorScheme.current
    return appThemeColors.fromToken(this)
}

// The border width animates between the focused and unfocused thickness only while enabled.
@Composable
fun animateBorderStrokeAsState(
    enabled: Boolean,
    isError: Boolean,
    interactionSource: n_2,
    colors: FieldColors,
    focusedBorderThickness: e_2 = FocusedBorderThickness,
    unfocusedBorderThickness: e_2 = UnfocusedBorderThickness
): State<r_2> {
    val isFocused = i.a(interactionSource)
    val targetBorderColor = colors.indicatorColor(enabled, isError, interactionSource)
    // This choice only matters while enabled, because the disabled branch ignores it.
    val targetThickness = if (isFocused.value) focusedBorderThickness else unfocusedBorderThickness
    val duration = AnimationDuration
    val animatedThickness =
        if (enabled) {
            g_2.a(
                targetThickness,
                u.n_2.c(duration),
                "animateBorderStrokeAsState"
            )
        } else {
            // When disabled, focus has no effect and the thickness stays at the unfocused value
            // without animating.
            androidx.compose.runtime.rememberUpdatedState(unfocusedBorderThickness)
        }
    // Only the thickness passes through the animation. The border color is used directly from
    // indicatorColor.
    return androidx.compose.runtime.rememberUpdatedState(
        r_2(animatedThickness.value, SolidColor(targetBorderColor.value))
    )
}
