package app.share

import app.chan.form.ComposeUtils
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import fr.syvator.app.R
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.Icons

object ShareButtonComposables {

    @JvmField
    val filledButtonContent =
        androidx.compose.runtime.internal.ComposableLambdaImpl(1916603888, false, { _: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 16 && composer.v()) {
                // Mask 0x11 tests bits 0 and 4. Only the value 16, with composer.v() true, skips
                // emitting the icon and label.
                composer.x()
            } else {
                IconKt.Icon(Icons.Filled.Add, null, null, 0L, composer, 48, 12)
                // This comes after the icon call, so the label is emitted second. Swapping the two
                // calls changes their order.
                TextKt.Text(
                    ComposeUtils.getString2(
                        composer,
                        R.string.share_chat_select_create_shared_files,
                    ),
                    null, 0L, 0L, null,
                    null, null, 0L, null, 0L,
                    0, false, 0, 0, null,
                    composer, 0, 0, 131070,
                )
            }
        })
}
