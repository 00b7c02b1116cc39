package app.share

import app.chan.form.ComposeUtils
import image.decode.a2_2
import app.util2.k_2
import fr.syvator.app.R
import z0.k8_2
import z0.ti_2

object ShareButtonComposables {

    @JvmField
    val filledButtonContent =
        k1.a_2(1916603888, false, { _: a2_2, composer: k_2, changed: Int ->
            if ((changed and 0x11) == 16 && composer.v()) {
                // Mask 0x11 tests bits 0 and 4. Only the value 16, with composer.v() true, skips
                // emitting the icon and label.
                composer.x()
            } else {
                k8_2.b(v0.b_2.a(), null, null, 0L, composer, 48, 12)
                // This comes after the icon call, so the label is emitted second. Swapping the two
                // calls changes their order.
                ti_2.b(
                    ComposeUtils.getString2(
                        composer,
                        R.string.share_chat_select_create_shared_files,
                    ),
                    null, 0L, 0L, null,
                    null, null, 0L, null, 0L,
                    0, false, 0, 0, null,
                    composer, 0, 0, 131070,
                )
            }
        })
}
