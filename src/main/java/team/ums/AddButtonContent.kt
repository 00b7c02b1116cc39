package team.ums

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import fr.syvator.app.R
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt

internal val AddButtonContent: (RowScope, Composer, Int) -> Unit = { button, composer, changed ->
    if ((changed and 0x11) == 16 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // This is emitted before the text, so it comes first in the row. Swapping the two calls
        // swaps their order on screen.
        IconKt.Icon(v0.b_2.a(), null, null, 0L, composer, 48, 12)
        TextKt.Text(
            androidx.compose.ui.res.stringResource(composer, R.string.add),
            null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
            composer, 0, 0, 131070,
        )
    }
}
