package announcement

import androidx.compose.runtime.Composer
import app.chan.form.ComposeUtils
import kotlin.jvm.functions.Function3
import fr.syvator.app.R
import androidx.compose.material3.TextKt

object ShowMoreButtonContent : Function3 {

    /**
     * p1 is never read. Skipping happens only when bit 4 of the flags is set, bit 0 is clear, and
     * the composer is skipping.
     */
    override fun g(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            TextKt.Text(
                ComposeUtils.getString(composer, R.string.announcement_activity_show_more_button_label), null, 0L, 0L,
                null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
            )
        }
        return Unit
    }
}
