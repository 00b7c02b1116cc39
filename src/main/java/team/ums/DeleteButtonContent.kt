package team.ums

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import fr.syvator.app.R
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.material3.TextKt

internal object DeleteButtonContent : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(button: RowScope, composer: Composer, changed: Int) {
        // When the flags show no change and skipping is allowed, the previous output is kept and
        // nothing is emitted again.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            TextKt.Text(
                androidx.compose.ui.res.stringResource(composer, R.string.team_settings_information_ums_form_delete),
                null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                composer, 0, 0, 131070,
            )
        }
    }
}
