/*
 * Holds a set of theme colours, each in its own MutableState, so composables that read one
 * recompose when it is replaced. Ten constructor colours are stored, and four more start from
 * ColorPalette values. The accessor functions and the label, subtitle and highlight getters read
 * the current state value on every call. The getters pair properties as they stand, for example
 * labelBackground with getOnSecondary and labelForeground with getPrimary.
 */
package app.form.pager

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

class ThemeColors(
    primary: Color,
    unusedColor: Color,
    getOnSecondary: Color,
    getPrimary: Color,
    getOnPrimary: Color,
    otherUnusedColor: Color,
    onPrimary: Color,
    onSecondary: Color,
    onSurface: Color,
    error: Color,
    onError: Color,
    outline: Color
) {
    /**
     * Each initializer reads the constructor parameter of the same name. Initializers and init
     * blocks run in declaration order.
     */
    val primary: MutableState<Color> = mutableStateOf(primary)

    init {
        // This color is wrapped in a state that is never kept
        mutableStateOf(unusedColor)
    }

    val getOnSecondary: MutableState<Color> = mutableStateOf(getOnSecondary)
    val getPrimary: MutableState<Color> = mutableStateOf(getPrimary)
    val getOnPrimary: MutableState<Color> = mutableStateOf(getOnPrimary)

    init {
        // This color is wrapped in a state that is never kept
        mutableStateOf(otherUnusedColor)
    }

    val onPrimary: MutableState<Color> = mutableStateOf(onPrimary)
    val onSecondary: MutableState<Color> = mutableStateOf(onSecondary)
    val onSurface: MutableState<Color> = mutableStateOf(onSurface)
    val error: MutableState<Color> = mutableStateOf(error)
    val onError: MutableState<Color> = mutableStateOf(onError)
    val outline: MutableState<Color> = mutableStateOf(outline)
    /**
     * These four take no constructor argument and change only when their value is written.
     */
    val shadow: MutableState<Color> = mutableStateOf(ColorPalette.ripplePrimary)
    val hint: MutableState<Color> = mutableStateOf(ColorPalette.rippleSecondary)
    val disabled: MutableState<Color> = mutableStateOf(ColorPalette.rippleTertiary)
    val placeholder: MutableState<Color> = mutableStateOf(ColorPalette.rippleQuaternary)

    /**
     * Each call returns the value at that moment; a call during composition subscribes the caller
     * to later changes.
     */
    fun onSurfaceColor(): Color = onSurface.value
    fun onSecondaryColor(): Color = onSecondary.value
    fun primaryColor(): Color = primary.value
    fun onPrimaryColor(): Color = onPrimary.value

    // Container/on-container pairs of the three tonal groups, as the text composables read them.
    val labelBackground: Color get() = getOnSecondary.value
    val labelForeground: Color get() = getPrimary.value
    /**
     * Because the getters re-read state, writing onPrimary.value also changes subtitleBackground.
     */
    val subtitleBackground: Color get() = onPrimary.value
    val subtitleForeground: Color get() = onSecondary.value
    val highlightBackground: Color get() = onError.value
    val highlightForeground: Color get() = outline.value
}
