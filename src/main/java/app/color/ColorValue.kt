package app.color

import androidx.compose.ui.graphics.Color

/**
 * Helpers over packed Color values (Color.value as a Long; 16L is Color.Unspecified).
 */
object ColorValue {
    /** No border colour of its own: falls back to the defaults. */
    val defaultBorder: Long = Color.Unspecified.value.toLong()

    fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
