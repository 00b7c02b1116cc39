package io.github.brarotro.kotoseform.compose

/**
 * The colour-scheme roles that field colours are taken from (see ColorScheme.fromToken).
 */
enum class ColorSchemeKeyTokens {
    OnSurface,
}
