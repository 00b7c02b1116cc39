package app.ui.callbacks

import image.decode.d2_2
import androidx.compose.runtime.Composer

val spacerItemContent: androidx.compose.runtime.internal.ComposableLambdaImpl = androidx.compose.runtime.internal.ComposableLambdaImpl(1284219988, false, SpacerItem)

object SpacerItem : (androidx.compose.foundation.lazy.LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope, composer: Composer, changed: Int) {
        // Nothing changed for this group: let the composer skip it.
        if ((changed and 0x11) == 16 && composer.v()) {
            composer.x()
        } else {
            // Spacer row with no content, only a 16f size applied to an empty modifier.
            d2_2.h(androidx.compose.foundation.layout.SizeKt.e(androidx.compose.ui.Modifier.Companion, 16f), composer)
        }
    }
}
