package team.ums

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import fr.syvator.app.R
import app.chan.form.b0_2
import z0.k8_2
import z0.ti_2

internal val AddButtonContent: (RowScope, Composer, Int) -> Unit = { button, composer, changed ->
    if ((changed and 0x11) == 16 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // This is emitted before the text, so it comes first in the row. Swapping the two calls
        // swaps their order on screen.
        k8_2.b(v0.b_2.a(), null, null, 0L, composer, 48, 12)
        ti_2.b(
            b0_2.g(composer, R.string.add),
            null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
            composer, 0, 0, 131070,
        )
    }
}
