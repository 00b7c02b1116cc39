/*
 * Holds the OnSurface color scheme key and exposes it as the text color.
 */
package io.github.brarotro.kotoseform.compose

internal object FieldColorsToken {
    private val colorToken = ColorSchemeKeyTokens.OnSurface

    val textColor: ColorSchemeKeyTokens
        get() {
            return colorToken
        }
}
