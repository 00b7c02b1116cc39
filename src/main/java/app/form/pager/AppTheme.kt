/*
 * Builds the app's Material 3 theme from fixed light and dark schemes, a default type scale and
 * two static composition locals, and wraps the UI in MaterialTheme. AppTheme picks one of three
 * color sources from darkTheme (the system setting by default), the SharedFlags.useDynamicColors
 * flag and the SDK level: system role color resources on API 34 and up, the tonal palette on API
 * 31 to 33, or the fixed schemes otherwise. Separately from that choice, it always provides a new
 * Paddings2 and a dark or light set of app colors to everything inside. Two ColorScheme extensions
 * turn translucent colors into opaque ones by compositing them over surface.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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
import androidx.compose.material3.dynamicTonalPalette
import androidx.compose.ui.res.colorResource

/**
 * Static local: Compose does not track who reads it, so a change in the provided value recomposes
 * the whole content lambda. The default Paddings2() is used only by code outside any AppTheme.
 * UploadStatusContent reads smallPadding from here for its default spacing.
 */
val LocalExtraColors = staticCompositionLocalOf { Paddings2() }

/**
 * Fixed light scheme, used when the flag is off or the device is below API 31. Roles not passed
 * here, such as outlineVariant, scrim and the surfaceContainer family, keep the defaults of
 * lightColorScheme.
 */
val LightColorScheme = lightColorScheme(
    primary = ColorPalette.lightPrimary,
    onPrimary = ColorPalette.lightOnPrimary,
    primaryContainer = ColorPalette.lightPrimaryContainer,
    onPrimaryContainer = ColorPalette.lightOnPrimaryContainer,
    inversePrimary = ColorPalette.lightInversePrimary,
    secondary = ColorPalette.lightSecondary,
    onSecondary = ColorPalette.lightOnSecondary,
    secondaryContainer = ColorPalette.lightSecondaryContainer,
    onSecondaryContainer = ColorPalette.lightOnSecondaryContainer,
    tertiary = ColorPalette.lightTertiary,
    onTertiary = ColorPalette.lightOnTertiary,
    tertiaryContainer = ColorPalette.lightTertiaryContainer,
    onTertiaryContainer = ColorPalette.lightOnTertiaryContainer,
    background = ColorPalette.lightBackground,
    onBackground = ColorPalette.lightOnBackground,
    surface = ColorPalette.lightSurface,
    onSurface = ColorPalette.lightOnSurface,
    surfaceVariant = ColorPalette.lightSurfaceVariant,
    onSurfaceVariant = ColorPalette.lightOnSurfaceVariant,
    surfaceTint = ColorPalette.lightSurfaceTint,
    inverseSurface = ColorPalette.lightInverseSurface,
    inverseOnSurface = ColorPalette.lightInverseOnSurface,
    error = ColorPalette.lightError,
    onError = ColorPalette.lightOnError,
    errorContainer = ColorPalette.lightErrorContainer,
    onErrorContainer = ColorPalette.lightOnErrorContainer,
    outline = ColorPalette.lightOutline
)

/**
 * Fixed dark counterpart of LightColorScheme. Roles it leaves out fall back to the defaults of
 * darkColorScheme.
 */
val DarkColorScheme = darkColorScheme(
    primary = ColorPalette.darkPrimary,
    onPrimary = ColorPalette.darkOnPrimary,
    primaryContainer = ColorPalette.darkPrimaryContainer,
    onPrimaryContainer = ColorPalette.darkOnPrimaryContainer,
    inversePrimary = ColorPalette.darkInversePrimary,
    secondary = ColorPalette.darkSecondary,
    onSecondary = ColorPalette.darkOnSecondary,
    secondaryContainer = ColorPalette.darkSecondaryContainer,
    onSecondaryContainer = ColorPalette.darkOnSecondaryContainer,
    tertiary = ColorPalette.darkTertiary,
    onTertiary = ColorPalette.darkOnTertiary,
    tertiaryContainer = ColorPalette.darkTertiaryContainer,
    onTertiaryContainer = ColorPalette.darkOnTertiaryContainer,
    background = ColorPalette.darkBackground,
    onBackground = ColorPalette.darkOnBackground,
    surface = ColorPalette.darkSurface,
    onSurface = ColorPalette.darkOnSurface,
    surfaceVariant = ColorPalette.darkSurfaceVariant,
    onSurfaceVariant = ColorPalette.darkOnSurfaceVariant,
    surfaceTint = ColorPalette.darkSurfaceTint,
    inverseSurface = ColorPalette.darkInverseSurface,
    inverseOnSurface = ColorPalette.darkInverseOnSurface,
    error = ColorPalette.darkError,
    onError = ColorPalette.darkOnError,
    errorContainer = ColorPalette.darkErrorContainer,
    onErrorContainer = ColorPalette.darkOnErrorContainer,
    outline = ColorPalette.darkOutline
)

/**
 * Default Material 3 type scale, shared by every branch of AppTheme. UploadStatusContent takes
 * bodyLarge and bodyMedium from it through MaterialTheme.typography.
 */
val AppTypography = Typography()

/**
 * The default factory runs only when the local is read with no provider above. AppTheme's light
 * branch provides the result of the same buildColorScheme() call.
 */
val LocalAppColorScheme = staticCompositionLocalOf { ColorPalette.buildColorScheme() }

/**
 * Chooses the Material color scheme from three sources: system role colors on Android 14+, the
 * dynamicTonalPalette on Android 12–13, or the fixed schemes. It also provides the app's extra colors and
 * paddings.
 */
@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Used only by dynamicTonalPalette in the API 31 to 33 branches.
    val context = LocalContext.current

    // Read through property delegation each time AppTheme composes. When it is false, both dark
    // and light fall through to the fixed schemes, whatever the API level.
    val dynamicColor by SharedFlags.useDynamicColors

    // Declared without a value. Each of the six arms below assigns it exactly once, so the
    // compiler can prove it is set. A new arm that does not assign it will not compile.
    val colorScheme: ColorScheme

    // For example, API 33 with the flag on gives 33 >= 31 but not 33 >= 34, so the tonal palette
    // branch runs. API 30 always gets the fixed scheme.
    val API = Build.VERSION.SDK_INT

    // Only darkTheme chooses between the dark and light builders. The same value later picks the
    // app colors provided through LocalAppColorScheme.
    if (darkTheme) {
        // Both the flag and API 31+ are needed. Either one alone yields DarkColorScheme.
        colorScheme = if (dynamicColor && API >= Build.VERSION_CODES.S) {
            // The android.R.color.system_* role colors exist only from API 34, so older devices
            // must take the tonal palette branch below.
            if (API >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // The inverse roles come from the light resources: inversePrimary from
                // system_primary_light, and inverseSurface and inverseOnSurface from the light
                // surface pair. surfaceTint reuses system_primary_dark, so it always equals
                // primary. scrim is not passed and keeps its default.
                darkColorScheme(
                    primary = colorResource(android.R.color.system_primary_dark),
                    onPrimary = colorResource(android.R.color.system_on_primary_dark),
                    primaryContainer = colorResource(
                        android.R.color.system_primary_container_dark
                    ),
                    onPrimaryContainer = colorResource(
                        android.R.color.system_on_primary_container_dark
                    ),
                    inversePrimary = colorResource(android.R.color.system_primary_light),
                    secondary = colorResource(android.R.color.system_secondary_dark),
                    onSecondary = colorResource(android.R.color.system_on_secondary_dark),
                    secondaryContainer = colorResource(
                        android.R.color.system_secondary_container_dark
                    ),
                    onSecondaryContainer = colorResource(
                        android.R.color.system_on_secondary_container_dark
                    ),
                    tertiary = colorResource(android.R.color.system_tertiary_dark),
                    onTertiary = colorResource(android.R.color.system_on_tertiary_dark),
                    tertiaryContainer = colorResource(
                        android.R.color.system_tertiary_container_dark
                    ),
                    onTertiaryContainer = colorResource(
                        android.R.color.system_on_tertiary_container_dark
                    ),
                    background = colorResource(android.R.color.system_background_dark),
                    onBackground = colorResource(android.R.color.system_on_background_dark),
                    surface = colorResource(android.R.color.system_surface_dark),
                    onSurface = colorResource(
                        android.R.color.system_on_surface_dark
                    ),
                    surfaceVariant = colorResource(
                        android.R.color.system_surface_variant_dark
                    ),
                    onSurfaceVariant = colorResource(
                        android.R.color.system_on_surface_variant_dark
                    ),
                    surfaceTint = colorResource(android.R.color.system_primary_dark),
                    inverseSurface = colorResource(android.R.color.system_surface_light),
                    inverseOnSurface = colorResource(android.R.color.system_on_surface_light),
                    outline = colorResource(android.R.color.system_outline_dark),
                    outlineVariant = colorResource(android.R.color.system_outline_variant_dark),
                    surfaceBright = colorResource(android.R.color.system_surface_bright_dark),
                    surfaceContainer = colorResource(android.R.color.system_surface_container_dark),
                    surfaceContainerHigh = colorResource(android.R.color.system_surface_container_high_dark),
                    surfaceContainerHighest = colorResource(android.R.color.system_surface_container_highest_dark),
                    surfaceContainerLow = colorResource(android.R.color.system_surface_container_low_dark),
                    surfaceContainerLowest = colorResource(android.R.color.system_surface_container_lowest_dark),
                    surfaceDim = colorResource(android.R.color.system_surface_dim_dark),
                )
            } else {
                // Below Android 14 the dynamic colors are taken from the system tonal palette.
                dynamicTonalPalette(context).let {
                    // Several roles share one field: background and surface both come from it.neutralVariant6,
                    // and surfaceTint comes from it.primary80 like primary. Changing one of these fields
                    // moves every role mapped to it.
                    darkColorScheme(
                        primary = it.primary80,
                        onPrimary = it.primary20,
                        primaryContainer = it.primary30,
                        onPrimaryContainer = it.primary90,
                        inversePrimary = it.primary40,
                        secondary = it.secondary80,
                        onSecondary = it.secondary20,
                        secondaryContainer = it.secondary30,
                        onSecondaryContainer = it.secondary90,
                        tertiary = it.tertiary80,
                        onTertiary = it.tertiary20,
                        tertiaryContainer = it.tertiary30,
                        onTertiaryContainer = it.tertiary90,
                        background = it.neutralVariant6,
                        onBackground = it.neutralVariant90,
                        surface = it.neutralVariant6,
                        onSurface = it.neutralVariant90,
                        surfaceVariant = it.neutralVariant30,
                        onSurfaceVariant = it.neutralVariant80,
                        surfaceTint = it.primary80,
                        inverseSurface = it.neutralVariant90,
                        inverseOnSurface = it.neutralVariant20,
                        outline = it.neutralVariant60,
                        outlineVariant = it.neutralVariant30,
                        scrim = it.neutralVariant0,
                        surfaceBright = it.neutralVariant24,
                        surfaceContainer = it.neutralVariant12,
                        surfaceContainerHigh = it.neutralVariant17,
                        surfaceContainerHighest = it.neutralVariant22,
                        surfaceContainerLow = it.neutralVariant10,
                        surfaceContainerLowest = it.neutralVariant4,
                        surfaceDim = it.neutralVariant6,
                    )
                }
            }
        } else {
            // Fixed dark scheme, used when the flag is off or the device is below API 31.
            DarkColorScheme
        }
    } else {
        // Same two-step test as the dark side: flag plus API 31 first, then API 34 decides between
        // resources and the tonal palette.
        colorScheme = if (dynamicColor && API >= Build.VERSION_CODES.S) {
            if (API >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Mirror of the dark resource branch. The inverse roles read the dark resources
                // (primary_dark, surface_dark, on_surface_dark), and surfaceTint equals primary
                // through system_primary_light.
                lightColorScheme(
                    primary = colorResource(android.R.color.system_primary_light),
                    onPrimary = colorResource(android.R.color.system_on_primary_light),
                    primaryContainer = colorResource(android.R.color.system_primary_container_light),
                    onPrimaryContainer = colorResource(android.R.color.system_on_primary_container_light),
                    inversePrimary = colorResource(android.R.color.system_primary_dark),
                    secondary = colorResource(android.R.color.system_secondary_light),
                    onSecondary = colorResource(android.R.color.system_on_secondary_light),
                    secondaryContainer = colorResource(android.R.color.system_secondary_container_light),
                    onSecondaryContainer = colorResource(android.R.color.system_on_secondary_container_light),
                    tertiary = colorResource(android.R.color.system_tertiary_light),
                    onTertiary = colorResource(android.R.color.system_on_tertiary_light),
                    tertiaryContainer = colorResource(android.R.color.system_tertiary_container_light),
                    onTertiaryContainer = colorResource(android.R.color.system_on_tertiary_container_light),
                    background = colorResource(android.R.color.system_background_light),
                    onBackground = colorResource(android.R.color.system_on_background_light),
                    surface = colorResource(android.R.color.system_surface_light),
                    onSurface = colorResource(android.R.color.system_on_surface_light),
                    surfaceVariant = colorResource(android.R.color.system_surface_variant_light),
                    onSurfaceVariant = colorResource(android.R.color.system_on_surface_variant_light),
                    surfaceTint = colorResource(android.R.color.system_primary_light),
                    inverseSurface = colorResource(android.R.color.system_surface_dark),
                    inverseOnSurface = colorResource(android.R.color.system_on_surface_dark),
                    outline = colorResource(android.R.color.system_outline_light),
                    outlineVariant = colorResource(android.R.color.system_outline_variant_light),
                    surfaceBright = colorResource(android.R.color.system_surface_bright_light),
                    surfaceContainer = colorResource(android.R.color.system_surface_container_light),
                    surfaceContainerHigh = colorResource(android.R.color.system_surface_container_high_light),
                    surfaceContainerHighest = colorResource(android.R.color.system_surface_container_highest_light),
                    surfaceContainerLow = colorResource(android.R.color.system_surface_container_low_light),
                    surfaceContainerLowest = colorResource(android.R.color.system_surface_container_lowest_light),
                    surfaceDim = colorResource(android.R.color.system_surface_dim_light),
                )
            } else {
                // Below Android 14 the dynamic colors are taken from the system tonal palette.
                dynamicTonalPalette(context).let {
                    // Field mapping differs from the dark branch. background, surface and
                    // surfaceBright all come from it.neutralVariant98, and surfaceVariant and
                    // surfaceContainerHighest both come from it.neutralVariant90.
                    lightColorScheme(
                        primary = it.primary40,
                        onPrimary = it.primary100,
                        primaryContainer = it.primary90,
                        onPrimaryContainer = it.primary10,
                        inversePrimary = it.primary80,
                        secondary = it.secondary40,
                        onSecondary = it.secondary100,
                        secondaryContainer = it.secondary90,
                        onSecondaryContainer = it.secondary10,
                        tertiary = it.tertiary40,
                        onTertiary = it.tertiary100,
                        tertiaryContainer = it.tertiary90,
                        onTertiaryContainer = it.tertiary10,
                        background = it.neutralVariant98,
                        onBackground = it.neutralVariant10,
                        surface = it.neutralVariant98,
                        onSurface = it.neutralVariant10,
                        surfaceVariant = it.neutralVariant90,
                        onSurfaceVariant = it.neutralVariant30,
                        surfaceTint = it.primary40,
                        inverseSurface = it.neutralVariant20,
                        inverseOnSurface = it.neutralVariant95,
                        outline = it.neutralVariant50,
                        outlineVariant = it.neutralVariant80,
                        scrim = it.neutralVariant0,
                        surfaceBright = it.neutralVariant98,
                        surfaceContainer = it.neutralVariant94,
                        surfaceContainerHigh = it.neutralVariant92,
                        surfaceContainerHighest = it.neutralVariant90,
                        surfaceContainerLow = it.neutralVariant96,
                        surfaceContainerLowest = it.neutralVariant100,
                        surfaceDim = it.neutralVariant87,
                    )
                }
            }
        } else {
            // Fixed light scheme, used when the flag is off or the device is below API 31.
            LightColorScheme
        }
    }
    // Both locals are provided around MaterialTheme, so the content sees them together with the
    // chosen scheme. The value for LocalAppColorScheme depends only on darkTheme: turning dynamic
    // colors on does not change these app colors.
    CompositionLocalProvider(
        LocalExtraColors provides Paddings2(),
        LocalAppColorScheme provides (if (darkTheme) {
            // The twelve overlay colors are passed by position, so their order alone decides which
            // constructor parameter each one fills. Reordering them moves colors between slots
            // without any compiler error.
            ThemeColors(
                ColorPalette.overlayFog,
                ColorPalette.overlayPine,
                ColorPalette.overlayOlive,
                ColorPalette.overlayMist,
                ColorPalette.overlayBlush,
                ColorPalette.overlayCobalt,
                ColorPalette.overlayAzure,
                ColorPalette.overlayCoral,
                ColorPalette.overlaySand,
                ColorPalette.overlayStone,
                ColorPalette.overlayPlum,
                ColorPalette.overlayAmber
            )
        } else {
            // Built by the same call as the local's default, so light-mode content and content
            // outside any AppTheme both read a buildColorScheme() result.
            ColorPalette.buildColorScheme()
        })
    ) {
        // The scheme picked above goes to MaterialTheme together with AppTypography, and content
        // is composed inside both providers.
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
