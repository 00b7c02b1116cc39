package announcement

import androidx.compose.runtime.Composer
import androidx.compose.material.icons.filled.CloseKt
import androidx.compose.material3.IconKt

object CloseIconContent : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // Skips on flag value 2 while skipping; otherwise draws the close icon.
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            IconKt.Icon(CloseKt.getClose(), null, null, 0L, composer, 48, 12)
        }
        return Unit
    }
}
