package announcement

import androidx.compose.runtime.Composer
import v0.n_2
import z0.k8_2

object CloseIconContent : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // Skips on flag value 2 while skipping; otherwise draws the close icon.
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            k8_2.b(n_2.a(), null, null, 0L, composer, 48, 12)
        }
        return Unit
    }
}
