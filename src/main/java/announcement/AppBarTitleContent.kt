package announcement

import androidx.compose.runtime.Composer
import app.chan.form.ComposeUtils
import fr.syvator.app.R
import androidx.compose.material3.TextKt

object AppBarTitleContent : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // Skips when the low two flag bits equal 2 and the composer allows skipping; otherwise
        // draws the title text.
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            TextKt.Text(
                ComposeUtils.getString(composer, R.string.announcement_activity_title), null, 0L, 0L, null, null, null,
                0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
            )
        }
        return Unit
    }
}
