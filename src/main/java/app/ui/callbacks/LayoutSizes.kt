/*
 * Holds two fixed float size constants: 56 and 48.
 */
package app.ui.callbacks

object LayoutSizes {
    val sizeLarge: Float = 56f
    val sizeSmall: Float = 48f
}
