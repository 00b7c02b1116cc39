package app.share

import app.chan.form.ComposeUtils
import app.util2.k_2
import fr.syvator.app.R
import z0.k8_2
import z0.ti_2

object ShareComposables {

    /**
     * Each entry is created once and shared. Each one's int key differs from the other entries'
     * keys here.
     */
    @JvmField
    val shareTitle =
        k1.a_2(-1661399220, false, { composer: k_2, changed: Int ->
            if ((changed and 3) == 2 && composer.v()) {
                // This branch runs only when the low two bits of changed equal 2 and composer.v()
                // is true. The title text is then not emitted.
                composer.x()
            } else {
                ti_2.b(
                    ComposeUtils.getString2(composer, R.string.share_activity_title),
                    null, 0L, 0L, null,
                    null, null, 0L, null, 0L,
                    0, false, 0, 0, null,
                    composer, 0, 0, 131070,
                )
            }
        })

    /**
     * Built the same way as shareTitle, with its own int key.
     */
    @JvmField
    val shareCreateIcon =
        k1.a_2(-1749911253, false, { composer: k_2, changed: Int ->
            if ((changed and 3) == 2 && composer.v()) {
                composer.x()
            } else {
                k8_2.b(v0.n_2.a(), null, null, 0L, composer, 48, 12)
            }
        })
}
