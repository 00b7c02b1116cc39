/*
 * Provides one shared character style whose draw-state update leaves the TextPaint unchanged.
 */
package app.render

import android.text.TextPaint
import android.text.style.CharacterStyle

object TextStyles {

    val EMPTY_STYLE = EmptyCharacterStyle()

    class EmptyCharacterStyle : CharacterStyle() {
        override fun updateDrawState(tp: TextPaint) {
            // Intentionally empty
        }
    }

}
