/*
 * Defines the app's fixed colors as one Compose object: a light scheme, a matching dark scheme,
 * four ripple colors and a run of overlay colors. Each value is an ARGB literal with the alpha in
 * the top byte. Kotlin runs the properties and init blocks top to bottom the first time the object
 * is accessed. Each Color is created once and kept for the life of the process. The overlay colors
 * feed buildColorScheme, which packs twelve of them into a ThemeColors.
 */
package app.form.pager

import androidx.compose.ui.graphics.Color

object ColorPalette {

    /**
     * Light roles are listed in pairs, each base color followed by its On-color. The On-color is
     * the one meant to draw content on top of the base.
     */
    val lightPrimary = Color(0xFF006972)
    val lightOnPrimary = Color(0xFFFFFFFF)
    val lightPrimaryContainer = Color(0xFF8CF2FF)
    val lightOnPrimaryContainer = Color(0xFF001F23)
    val lightSecondary = Color(0xFF4A6366)
    val lightOnSecondary = Color(0xFFFFFFFF)
    val lightSecondaryContainer = Color(0xFFCDE7EB)
    val lightOnSecondaryContainer = Color(0xFF051F22)
    val lightTertiary = Color(0xFF515E7D)
    val lightOnTertiary = Color(0xFFFFFFFF)
    val lightTertiaryContainer = Color(0xFFD8E2FF)
    val lightOnTertiaryContainer = Color(0xFF0C1B36)
    val lightError = Color(0xFFBA1A1A)
    val lightErrorContainer = Color(0xFFFFDAD6)
    val lightOnError = Color(0xFFFFFFFF)
    val lightOnErrorContainer = Color(0xFF410002)
    val lightBackground = Color(0xFFFAFDFD)
    val lightOnBackground = Color(0xFF191C1D)
    val lightSurface = Color(0xFFFAFDFD)
    val lightOnSurface = Color(0xFF191C1D)
    val lightSurfaceVariant = Color(0xFFDAE4E6)
    val lightOnSurfaceVariant = Color(0xFF3F484A)
    val lightOutline = Color(0xFF6F797A)
    val lightInverseOnSurface = Color(0xFFEFF1F1)
    val lightInverseSurface = Color(0xFF2D3131)
    val lightInversePrimary = Color(0xFF4ED8E8)

    /**
     * This block sits between property groups, so it runs after lightInversePrimary is assigned
     * and before lightSurfaceTint.
     */
    init {
        // Result not kept
        Color(0xFF000000)
    }

    /**
     * lightSurfaceTint repeats lightPrimary, and lightInversePrimary repeats darkPrimary. Changing
     * a primary color means changing these copies too.
     */
    val lightSurfaceTint = Color(0xFF006972)
    /**
     * The dark set mirrors the light one. darkInversePrimary equals lightPrimary, darkSurfaceTint
     * equals darkPrimary, and darkOnPrimaryContainer equals lightPrimaryContainer.
     */
    val darkPrimary = Color(0xFF4ED8E8)
    val darkOnPrimary = Color(0xFF00363C)
    val darkPrimaryContainer = Color(0xFF004F56)
    val darkOnPrimaryContainer = Color(0xFF8CF2FF)
    val darkSecondary = Color(0xFFB1CBCF)
    val darkOnSecondary = Color(0xFF1C3437)
    val darkSecondaryContainer = Color(0xFF324B4E)
    val darkOnSecondaryContainer = Color(0xFFCDE7EB)
    val darkTertiary = Color(0xFFB9C6EA)
    val darkOnTertiary = Color(0xFF23304D)
    val darkTertiaryContainer = Color(0xFF394664)
    val darkOnTertiaryContainer = Color(0xFFD8E2FF)
    val darkError = Color(0xFFFFB4AB)
    val darkErrorContainer = Color(0xFF93000A)
    val darkOnError = Color(0xFF690005)
    val darkOnErrorContainer = Color(0xFFFFDAD6)
    val darkBackground = Color(0xFF191C1D)
    val darkOnBackground = Color(0xFFE0E3E3)
    val darkSurface = Color(0xFF191C1D)
    val darkOnSurface = Color(0xFFE0E3E3)
    val darkSurfaceVariant = Color(0xFF3F484A)
    val darkOnSurfaceVariant = Color(0xFFBEC8CA)
    val darkOutline = Color(0xFF899294)
    val darkInverseOnSurface = Color(0xFF191C1D)
    val darkInverseSurface = Color(0xFFE0E3E3)
    val darkInversePrimary = Color(0xFF006972)

    init {
        // Result not kept
        Color(0xFF000000)
    }

    val darkSurfaceTint = Color(0xFF4ED8E8)

    init {
        // Result not kept
        Color(0xFF008B97)
    }

    /**
     * Four ripple colors kept apart from both schemes.
     */
    val ripplePrimary = Color(0xFF7ED321)
    val rippleSecondary = Color(0xFFF5A623)
    val rippleTertiary = Color(0xFFB64155)
    val rippleQuaternary = Color(0xFF8DB2C1)

    /**
     * buildColorScheme passes overlayGreen through overlayMint to ThemeColors positionally, in
     * this order. Reordering these twelve changes which slot each color fills. Each call builds a
     * new ThemeColors.
     */
    val overlayGreen = Color(0xFF3A6A00)
    val overlayWhite = Color(0xFFFFFFFF)
    val overlayGray = Color(0xFFA1FA49)
    val overlayTeal = Color(0xFF0E2000)
    val overlayDark = Color(0xFF835500)
    val overlayLight = Color(0xFFFFFFFF)
    val overlayRose = Color(0xFFFFDDB4)
    val overlayLime = Color(0xFF291800)
    val overlaySlate = Color(0xFFA7354A)
    val overlayIvory = Color(0xFFFFFFFF)
    val overlayPeach = Color(0xFFFFDADC)
    val overlayMint = Color(0xFF400010)
    val overlayFog = Color(0xFF87DC2C)
    val overlayPine = Color(0xFF1C3700)
    val overlayOlive = Color(0xFF2A5000)
    val overlayMist = Color(0xFFA1FA49)
    val overlayBlush = Color(0xFFFFB955)
    val overlayCobalt = Color(0xFF452B00)
    val overlayAzure = Color(0xFF633F00)
    val overlayCoral = Color(0xFFFFDDB4)
    val overlaySand = Color(0xFFFFB2B9)
    val overlayStone = Color(0xFF67001F)
    val overlayPlum = Color(0xFF871D34)
    val overlayAmber = Color(0xFFFFDADC)

    // Factory for ThemeColors
    fun buildColorScheme(): ThemeColors = ThemeColors(
        overlayGreen,
        overlayWhite,
        overlayGray,
        overlayTeal,
        overlayDark,
        overlayLight,
        overlayRose,
        overlayLime,
        overlaySlate,
        overlayIvory,
        overlayPeach,
        overlayMint
    )
}
