package app.conference

import app.chan.form.ComposeUtils.getString2
import fr.syvator.app.R
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.Icons

object ButtonLambdas {
    val BUTTON_CONTENT = androidx.compose.runtime.internal.ComposableLambdaImpl(
        1726465185,
        false,
        { composer: androidx.compose.runtime.Composer, changed: Int ->
            if (changed and 3 == 2 && composer.v()) {
                composer.x()
            } else {
                androidx.compose.material3.IconKt.Icon(Icons.Filled.Add, null, null, 0L, composer, 48, 12)
            }
        }
    )

    val JOIN_BUTTON_LABEL = androidx.compose.runtime.internal.ComposableLambdaImpl(
        -1171714608,
        false,
        { _: androidx.compose.foundation.layout.RowScope, composer: androidx.compose.runtime.Composer, changed: Int ->
            if (changed and 0x11 == 16 && composer.v()) {
                composer.x()
            } else {
                androidx.compose.material3.TextKt.Text(
                    composer.getString2(R.string.join), null, 0L, 0L, null, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, composer, 0, 0, 131070
                )
            }
        }
    )

    val CANCEL_BUTTON_LABEL = androidx.compose.runtime.internal.ComposableLambdaImpl(
        -49987169,
        false,
        { _: androidx.compose.foundation.layout.RowScope, composer: androidx.compose.runtime.Composer, changed: Int ->
            if (changed and 0x11 == 16 && composer.v()) {
                composer.x()
            } else {
                androidx.compose.material3.TextKt.Text(
                    composer.getString2(R.string.cancel), null, 0L, 0L, null, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, composer, 0, 0, 131070
                )
            }
        }
    )

    val JOIN_WITH_CODE_LABEL = androidx.compose.runtime.internal.ComposableLambdaImpl(
        -1964770076,
        false,
        { composer: androidx.compose.runtime.Composer, changed: Int ->
            if (changed and 3 == 2 && composer.v()) {
                composer.x()
            } else {
                androidx.compose.material3.TextKt.Text(
                    composer.getString2(R.string.video_conference_join_with_code), null, 0L, 0L, null,
                    null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                )
            }
        }
    )
}
