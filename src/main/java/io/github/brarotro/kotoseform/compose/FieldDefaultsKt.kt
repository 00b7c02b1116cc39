@file:JvmName("FieldDefaultsKt")

package io.github.brarotro.kotoseform.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import b0.i
import b0.n_2
import app.util2.v3_2
import fo.h0_2
import k3.e_2
import u.g_2
import v.r_2
import v1.r0_2
import v1.v2_2
import z0.f3_2
import z0.g3_2

val UnfocusedBorderThickness: e_2 = e_2(1f)
val FocusedBorderThickness: e_2 = e_2(2f)
const val AnimationDuration = 150

/**
 * This when is an exhaustive expression with no else branch. A new ColorSchemeKeyTokens entry will
 * not compile until it is mapped here.
 */
fun f3_2.fromToken(value: ColorSchemeKeyTokens): r0_2 {
    return when (value) {
        ColorSchemeKeyTokens.OnSurface -> q
    }
}

@Composable
@ReadOnlyComposable
fun ColorSchemeKeyTokens.toColor(): r0_2 {
    val appThemeColors = g3_2.a_5.current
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
): v3_2<r_2> {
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
            h0_2.l(unfocusedBorderThickness)
        }
    // Only the thickness passes through the animation. The border color is used directly from
    // indicatorColor.
    return h0_2.l(
        r_2(animatedThickness.value, v2_2(targetBorderColor.value))
    )
}
