package app.ui.callbacks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import fr.syvator.app.R
import androidx.compose.ui.res.StringResources_androidKt
import kotlin.Unit
import androidx.compose.material3.TextKt

/**
 * Shows the prescription_summary_share_button_label text. Skipped when changed has 0x10 set and
 * 0x01 clear and composer.v() is true.
 */
object ShareButtonContent : Function3 {
    override fun g(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as RowScope
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()

        if ((changed and 0x11) == 16 && composer.v()) {
            composer.x()
        } else {
            TextKt.Text(
                androidx.compose.ui.res.stringResource(
                    composer,
                    R.string.prescription_summary_share_button_label,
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
        return Unit
    }
}
