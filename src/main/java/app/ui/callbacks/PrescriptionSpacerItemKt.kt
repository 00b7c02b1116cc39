package app.ui.callbacks

import image.decode.d2_2
import app.util2.k_2

val spacerItemContent: k1.a_2 = k1.a_2(1284219988, false, SpacerItem)

object SpacerItem : (d0.e_2, k_2, Int) -> Unit {
    override fun invoke(scope: d0.e_2, composer: k_2, changed: Int) {
        // Nothing changed for this group: let the composer skip it.
        if ((changed and 0x11) == 16 && composer.v()) {
            composer.x()
        } else {
            // Spacer row with no content, only a 16f size applied to an empty modifier.
            d2_2.h(androidx.compose.foundation.layout.g_2.e(androidx.compose.ui.d_2.a_2.m, 16f), composer)
        }
    }
}
