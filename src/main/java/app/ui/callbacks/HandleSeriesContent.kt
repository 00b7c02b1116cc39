package app.ui.callbacks

import image.decode.a2_2
import app.util2.k_2
import el.q_2
import fr.syvator.app.R
import qk.f0_2
import z0.k8_2
import z0.ti_2

/**
 * Draws the folder_managed_48dp image and then the handle-series label. Skipped when changed has
 * 0x10 set and 0x01 clear and composer.v() is true.
 */
object HandleSeriesContent : q_2 {

    override fun g(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as a2_2
        val composer = p2 as k_2
        val changed = (p3 as Number).toInt()

        if ((changed and 0x11) == 16 && composer.v()) {
            composer.x()
        } else {
            val painter = s2.b_2.a(
                R.drawable.folder_managed_48dp,
                0,
                composer,
            )
            val modifier = androidx.compose.ui.d_2.a_2.m
            k8_2.a(
                painter,
                null,
                androidx.compose.foundation.layout.g_2.m(modifier, 20),
                0L,
                composer,
                432,
                8,
            )
            // The label text is the value returned by io.sentry.d_2.a, given the base modifier, 4
            // and the string id.
            ti_2.b(
                io.sentry.d_2.a(modifier, 4, composer, R.string.prescription_form_handle_series, composer),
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
