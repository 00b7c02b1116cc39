package app.ui.callbacks

import image.decode.a2_2
import app.util2.k_2
import el.q_2
import fr.syvator.app.R
import app.chan.form.b0_2
import qk.f0_2
import z0.ti_2

/**
 * Shows the prescription_summary_renew_button_label text. Skipped when changed has 0x10 set and
 * 0x01 clear and composer.v() is true.
 */
object RenewButtonContent : q_2 {
    override fun g(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as a2_2
        val composer = p2 as k_2
        val changed = (p3 as Number).toInt()

        if ((changed and 0x11) == 16 && composer.v()) {
            composer.x()
        } else {
            ti_2.b(
                b0_2.g(
                    composer,
                    R.string.prescription_summary_renew_button_label,
                ),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                0,
                0,
                131070,
            )
        }
        return f0_2.a
    }
}
