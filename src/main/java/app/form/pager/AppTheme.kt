package app.form.pager

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.platform.LocalContext
import z0.e3_2
import z0.g7_2

/**
 * Default Paddings2 for composables placed outside AppTheme; AppTheme supplies its own instance
 * for everything inside it.
 */
val LocalExtraColors = staticCompositionLocalOf { Paddings2() }

/**
 * Fixed light scheme, used when dynamic color is off or the device is below Android 12. Roles not
 * listed keep the lightColorScheme defaults.
 */
val LightColorScheme = lightColorScheme(
    primary = ColorPalette.primaryLight,
    onPrimary = ColorPalette.onPrimaryLight,
    primaryContainer = ColorPalette.primaryContainerLight,
    onPrimaryContainer = ColorPalette.onPrimaryContainerLight,
    inversePrimary = ColorPalette.inversePrimaryLight,
    secondary = ColorPalette.secondaryLight,
    onSecondary = ColorPalette.onSecondaryLight,
    secondaryContainer = ColorPalette.secondaryContainerLight,
    onSecondaryContainer = ColorPalette.onSecondaryContainerLight,
    tertiary = ColorPalette.tertiaryLight,
    onTertiary = ColorPalette.onTertiaryLight,
    tertiaryContainer = ColorPalette.tertiaryContainerLight,
    onTertiaryContainer = ColorPalette.onTertiaryContainerLight,
    background = ColorPalette.backgroundLight,
    onBackground = ColorPalette.onBackgroundLight,
    surface = ColorPalette.surfaceLight,
    onSurface = ColorPalette.onSurfaceLight,
    surfaceVariant = ColorPalette.surfaceVariantLight,
    onSurfaceVariant = ColorPalette.onSurfaceVariantLight,
    surfaceTint = ColorPalette.surfaceTintLight,
    inverseSurface = ColorPalette.inverseSurfaceLight,
    inverseOnSurface = ColorPalette.inverseOnSurfaceLight,
    error = ColorPalette.errorLight,
    onError = ColorPalette.onErrorLight,
    errorContainer = ColorPalette.errorContainerLight,
    onErrorContainer = ColorPalette.onErrorContainerLight,
    outline = ColorPalette.outlineLight
)

/**
 * Fixed dark scheme, used when dynamic color is off or the device is below Android 12. Roles not
 * listed keep the darkColorScheme defaults.
 */
val DarkColorScheme = darkColorScheme(
    primary = ColorPalette.primaryDark,
    onPrimary = ColorPalette.onPrimaryDark,
    primaryContainer = ColorPalette.primaryContainerDark,
    onPrimaryContainer = ColorPalette.onPrimaryContainerDark,
    inversePrimary = ColorPalette.inversePrimaryDark,
    secondary = ColorPalette.secondaryDark,
    onSecondary = ColorPalette.onSecondaryDark,
    secondaryContainer = ColorPalette.secondaryContainerDark,
    onSecondaryContainer = ColorPalette.onSecondaryContainerDark,
    tertiary = ColorPalette.tertiaryDark,
    onTertiary = ColorPalette.onTertiaryDark,
    tertiaryContainer = ColorPalette.tertiaryContainerDark,
    onTertiaryContainer = ColorPalette.onTertiaryContainerDark,
    background = ColorPalette.backgroundDark,
    onBackground = ColorPalette.onBackgroundDark,
    surface = ColorPalette.surfaceDark,
    onSurface = ColorPalette.onSurfaceDark,
    surfaceVariant = ColorPalette.surfaceVariantDark,
    onSurfaceVariant = ColorPalette.onSurfaceVariantDark,
    surfaceTint = ColorPalette.surfaceTintDark,
    inverseSurface = ColorPalette.inverseSurfaceDark,
    inverseOnSurface = ColorPalette.inverseOnSurfaceDark,
    error = ColorPalette.errorDark,
    onError = ColorPalette.onErrorDark,
    errorContainer = ColorPalette.errorContainerDark,
    onErrorContainer = ColorPalette.onErrorContainerDark,
    outline = ColorPalette.outlineDark
)

/**
 * Stock Material 3 type scale, shared by both light and dark.
 */
val AppTypography = Typography()

/**
 * Default is the light set, so code outside AppTheme gets light colors even when the system is in
 * dark mode.
 */
val LocalAppColorScheme = staticCompositionLocalOf { ColorPalette.lightThemeColors() }

/**
 * Chooses the Material color scheme from three sources: system role colors on Android 14+, the
 * g7_2 palette on Android 12–13, or the fixed schemes. It also provides the app's extra colors and
 * paddings.
 */
@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val context = LocalContext.current

    // Read through a property delegate, so the value is taken fresh each time AppTheme composes.
    val dynamicColor by ItemContent.dynamicColorEnabled

    val colorScheme: ColorScheme

    val API = Build.VERSION.SDK_INT

    // Light or dark is chosen first; the dynamic-color check is repeated inside each branch.
    if (darkTheme) {
        // Dynamic color needs both the setting and Android 12 (API 31). If either is missing, the
        // fixed dark scheme is used.
        colorScheme = if (dynamicColor && API >= Build.VERSION_CODES.S) {
            // The android.R.color.system_* role colors exist only from API 34, so older devices
            // must take the g7_2 branch below.
            if (API >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // The inverse roles deliberately read the light variants (system_primary_light,
                // system_surface_light), so inverse elements contrast with the dark surface.
                // surfaceTint reuses the primary color. scrim is left at its default.
                darkColorScheme(
                    primary = e3_2.a(context, android.R.color.system_primary_dark),
                    onPrimary = e3_2.a(context, android.R.color.system_on_primary_dark),
                    primaryContainer = e3_2.a(
                        context,
                        android.R.color.system_primary_container_dark
                    ),
                    onPrimaryContainer = e3_2.a(
                        context,
                        android.R.color.system_on_primary_container_dark
                    ),
                    inversePrimary = e3_2.a(context, android.R.color.system_primary_light),
                    secondary = e3_2.a(context, android.R.color.system_secondary_dark),
                    onSecondary = e3_2.a(context, android.R.color.system_on_secondary_dark),
                    secondaryContainer = e3_2.a(
                        context,
                        android.R.color.system_secondary_container_dark
                    ),
                    onSecondaryContainer = e3_2.a(
                        context,
                        android.R.color.system_on_secondary_container_dark
                    ),
                    tertiary = e3_2.a(context, android.R.color.system_tertiary_dark),
                    onTertiary = e3_2.a(context, android.R.color.system_on_tertiary_dark),
                    tertiaryContainer = e3_2.a(
                        context,
                        android.R.color.system_tertiary_container_dark
                    ),
                    onTertiaryContainer = e3_2.a(
                        context,
                        android.R.color.system_on_tertiary_container_dark
                    ),
                    background = e3_2.a(context, android.R.color.system_background_dark),
                    onBackground = e3_2.a(context, android.R.color.system_on_background_dark),
                    surface = e3_2.a(context, android.R.color.system_surface_dark),
                    onSurface = e3_2.a(
                        context,
                        android.R.color.system_on_surface_dark
                    ),
                    surfaceVariant = e3_2.a(
                        context,
                        android.R.color.system_surface_variant_dark
                    ),
                    onSurfaceVariant = e3_2.a(
                        context,
                        android.R.color.system_on_surface_variant_dark
                    ),
                    surfaceTint = e3_2.a(context, android.R.color.system_primary_dark),
                    inverseSurface = e3_2.a(context, android.R.color.system_surface_light),
                    inverseOnSurface = e3_2.a(context, android.R.color.system_on_surface_light),
                    outline = e3_2.a(context, android.R.color.system_outline_dark),
                    outlineVariant = e3_2.a(context, android.R.color.system_outline_variant_dark),
                    surfaceBright = e3_2.a(context, android.R.color.system_surface_bright_dark),
                    surfaceContainer = e3_2.a(context, android.R.color.system_surface_container_dark),
                    surfaceContainerHigh = e3_2.a(context, android.R.color.system_surface_container_high_dark),
                    surfaceContainerHighest = e3_2.a(context, android.R.color.system_surface_container_highest_dark),
                    surfaceContainerLow = e3_2.a(context, android.R.color.system_surface_container_low_dark),
                    surfaceContainerLowest = e3_2.a(context, android.R.color.system_surface_container_lowest_dark),
                    surfaceDim = e3_2.a(context, android.R.color.system_surface_dim_dark),
                )
            } else {
                // Below Android 14 the dynamic colors are taken from the system tonal palette.
                g7_2.a(context).let {
                    // Several roles share one field: background and surface both come from it.s,
                    // and surfaceTint comes from it.x like primary. Changing one of these fields
                    // moves every role mapped to it.
                    darkColorScheme(
                        primary = it.x,
                        onPrimary = it.A,
                        primaryContainer = it.z,
                        onPrimaryContainer = it.w,
                        inversePrimary = it.y,
                        secondary = it.E,
                        onSecondary = it.H,
                        secondaryContainer = it.G,
                        onSecondaryContainer = it.D,
                        tertiary = it.L,
                        onTertiary = it.O,
                        tertiaryContainer = it.N,
                        onTertiaryContainer = it.K,
                        background = it.s,
                        onBackground = it.g,
                        surface = it.s,
                        onSurface = it.g,
                        surfaceVariant = it.l,
                        onSurfaceVariant = it.i,
                        surfaceTint = it.x,
                        inverseSurface = it.g,
                        inverseOnSurface = it.o,
                        outline = it.j,
                        outlineVariant = it.l,
                        scrim = it.u,
                        surfaceBright = it.m,
                        surfaceContainer = it.q,
                        surfaceContainerHigh = it.p,
                        surfaceContainerHighest = it.n,
                        surfaceContainerLow = it.r,
                        surfaceContainerLowest = it.t,
                        surfaceDim = it.s,
                    )
                }
            }
        } else {
            // Fixed dark scheme: dynamic color is off or the API is below 31.
            DarkColorScheme
        }
    } else {
        // Same gate as the dark branch: the setting plus API 31 or higher.
        colorScheme = if (dynamicColor && API >= Build.VERSION_CODES.S) {
            // The light system role colors also exist only from API 34.
            if (API >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // inversePrimary and the inverse surface roles read the dark variants so they
                // contrast with the light surface.
                lightColorScheme(
                    primary = e3_2.a(context, android.R.color.system_primary_light),
                    onPrimary = e3_2.a(context, android.R.color.system_on_primary_light),
                    primaryContainer = e3_2.a(context, android.R.color.system_primary_container_light),
                    onPrimaryContainer = e3_2.a(context, android.R.color.system_on_primary_container_light),
                    inversePrimary = e3_2.a(context, android.R.color.system_primary_dark),
                    secondary = e3_2.a(context, android.R.color.system_secondary_light),
                    onSecondary = e3_2.a(context, android.R.color.system_on_secondary_light),
                    secondaryContainer = e3_2.a(context, android.R.color.system_secondary_container_light),
                    onSecondaryContainer = e3_2.a(context, android.R.color.system_on_secondary_container_light),
                    tertiary = e3_2.a(context, android.R.color.system_tertiary_light),
                    onTertiary = e3_2.a(context, android.R.color.system_on_tertiary_light),
                    tertiaryContainer = e3_2.a(context, android.R.color.system_tertiary_container_light),
                    onTertiaryContainer = e3_2.a(context, android.R.color.system_on_tertiary_container_light),
                    background = e3_2.a(context, android.R.color.system_background_light),
                    onBackground = e3_2.a(context, android.R.color.system_on_background_light),
                    surface = e3_2.a(context, android.R.color.system_surface_light),
                    onSurface = e3_2.a(context, android.R.color.system_on_surface_light),
                    surfaceVariant = e3_2.a(context, android.R.color.system_surface_variant_light),
                    onSurfaceVariant = e3_2.a(context, android.R.color.system_on_surface_variant_light),
                    surfaceTint = e3_2.a(context, android.R.color.system_primary_light),
                    inverseSurface = e3_2.a(context, android.R.color.system_surface_dark),
                    inverseOnSurface = e3_2.a(context, android.R.color.system_on_surface_dark),
                    outline = e3_2.a(context, android.R.color.system_outline_light),
                    outlineVariant = e3_2.a(context, android.R.color.system_outline_variant_light),
                    surfaceBright = e3_2.a(context, android.R.color.system_surface_bright_light),
                    surfaceContainer = e3_2.a(context, android.R.color.system_surface_container_light),
                    surfaceContainerHigh = e3_2.a(context, android.R.color.system_surface_container_high_light),
                    surfaceContainerHighest = e3_2.a(context, android.R.color.system_surface_container_highest_light),
                    surfaceContainerLow = e3_2.a(context, android.R.color.system_surface_container_low_light),
                    surfaceContainerLowest = e3_2.a(context, android.R.color.system_surface_container_lowest_light),
                    surfaceDim = e3_2.a(context, android.R.color.system_surface_dim_light),
                )
            } else {
                // Below Android 14 the dynamic colors are taken from the system tonal palette.
                g7_2.a(context).let {
                    // Field mapping differs from the dark branch. background, surface and
                    // surfaceBright all come from it.b, and surfaceVariant and
                    // surfaceContainerHighest both come from it.g.
                    lightColorScheme(
                        primary = it.y,
                        onPrimary = it.v,
                        primaryContainer = it.w,
                        onPrimaryContainer = it.B,
                        inversePrimary = it.x,
                        secondary = it.F,
                        onSecondary = it.C,
                        secondaryContainer = it.D,
                        onSecondaryContainer = it.I,
                        tertiary = it.M,
                        onTertiary = it.J,
                        tertiaryContainer = it.K,
                        onTertiaryContainer = it.P,
                        background = it.b,
                        onBackground = it.r,
                        surface = it.b,
                        onSurface = it.r,
                        surfaceVariant = it.g,
                        onSurfaceVariant = it.l,
                        surfaceTint = it.y,
                        inverseSurface = it.o,
                        inverseOnSurface = it.d,
                        outline = it.k,
                        outlineVariant = it.i,
                        scrim = it.u,
                        surfaceBright = it.b,
                        surfaceContainer = it.e,
                        surfaceContainerHigh = it.f,
                        surfaceContainerHighest = it.g,
                        surfaceContainerLow = it.c,
                        surfaceContainerLowest = it.a,
                        surfaceDim = it.h,
                    )
                }
            }
        } else {
            // Fixed light scheme: dynamic color is off or the API is below 31.
            LightColorScheme
        }
    }
    // Both locals are provided outside MaterialTheme so that content sees them together with the
    // Material scheme.
    CompositionLocalProvider(
        LocalExtraColors provides Paddings2(),
        LocalAppColorScheme provides (if (darkTheme) {
            // These extra colors depend only on darkTheme. They never follow dynamic color, even
            // when the Material scheme does.
            ThemeColors(
                primary = ColorPalette.extraPrimaryDark,
                onPrimary = ColorPalette.extraOnPrimaryDark,
                surface = ColorPalette.extraSurfaceDark,
                onSurface = ColorPalette.extraOnSurfaceDark,
                border = ColorPalette.extraBorderDark,
                variant = ColorPalette.extraVariantDark,
                onSurfaceVariant = ColorPalette.extraOnSurfaceVariantDark,
                shadow = ColorPalette.extraShadowDark,
                enabled = ColorPalette.extraEnabledDark,
                onSurfaceM3 = ColorPalette.extraOnSurfaceM3Dark,
                surfaceM3Mild = ColorPalette.extraSurfaceM3MildDark,
                selected = ColorPalette.extraSelectedDark
            )
        } else {
            // Same set as the LocalAppColorScheme default, so light mode looks the same with or
            // without this provider.
            ColorPalette.lightThemeColors()
        })
    ) {
        // Typography is fixed; only the color scheme varies between branches.
        MaterialTheme(colorScheme = colorScheme, typography = AppTypography, content = content)
    }
}

// onSurface at the given alpha, flattened over the surface color.
@Composable
fun ColorScheme.colorWithAlpha(alpha: Float): Color =
    onSurface.copy(alpha = alpha).compositeOver(surface)

// Primary at 70 % alpha, flattened over the surface color.
fun ColorScheme.disabledColor(): Color =
    primary.copy(alpha = 0.7f).compositeOver(surface)
