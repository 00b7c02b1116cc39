package app.ui.callbacks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import fr.syvator.app.R
import kotlin.Unit
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt

/**
 * Draws the folder_managed_48dp image and then the handle-series label. Skipped when changed has
 * 0x10 set and 0x01 clear and composer.v() is true.
 */
object HandleSeriesContent : Function3 {

    override fun g(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as RowScope
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()

        if ((changed and 0x11) == 16 && composer.v()) {
            composer.x()
        } else {
            val painter = androidx.compose.ui.res.painterResource(
                R.drawable.folder_managed_48dp,
                0,
                composer,
            )
            val modifier = androidx.compose.ui.Modifier.Companion
            IconKt.Icon(
                painter,
                null,
                androidx.compose.foundation.layout.SizeKt.size(modifier, 20),
                0L,
                composer,
                432,
                8,
            )
            // The label text is the value returned by io.sentry.d_2.a, given the base modifier, 4
            // and the string id.
            TextKt.Text(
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
        return Unit
    }
}
