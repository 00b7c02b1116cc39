package announcement

import androidx.compose.runtime.Composer
import v0.k_2
import androidx.compose.material3.IconKt

object MenuIconContent : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // Skips on flag value 2 while skipping; otherwise draws the menu icon.
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            IconKt.Icon(k_2.a(), null, null, 0L, composer, 48, 12)
        }
        return Unit
    }
}
