package app.compose2

import androidx.compose.runtime.Composer
import fr.syvator.app.R
import androidx.compose.runtime.internal.ComposableLambdaImpl
import s2.b_2
import androidx.compose.material3.IconKt

object PlusIconComposables {
    @JvmField
    val plusIconContent: ComposableLambdaImpl =
        ComposableLambdaImpl(-1837919799, false) { composer: Composer, changed: Int ->
            // Skip when the inputs are unchanged and the composer allows skipping.
            if ((changed and 3) == 2 && composer.v()) {
                composer.x()
            } else {
                IconKt.Icon(b_2.a(R.drawable.pl_icon_plus, 0, composer), null, null, 0L, composer, 48, 12)
            }
            Unit
        }
}
