package app.compose2

import app.util2.k_2
import fr.syvator.app.R
import k1.a_2
import s2.b_2
import z0.k8_2

object PlusIconComposables {
    @JvmField
    val plusIconContent: a_2 =
        a_2(-1837919799, false) { composer: k_2, changed: Int ->
            // Skip when the inputs are unchanged and the composer allows skipping.
            if ((changed and 3) == 2 && composer.v()) {
                composer.x()
            } else {
                k8_2.a(b_2.a(R.drawable.pl_icon_plus, 0, composer), null, null, 0L, composer, 48, 12)
            }
            Unit
        }
}
