package app.share

import app.chan.form.ComposeUtils
import androidx.compose.runtime.Composer
import fr.syvator.app.R
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.Icons

object ShareComposables {

    /**
     * Each entry is created once and shared. Each one's int key differs from the other entries'
     * keys here.
     */
    @JvmField
    val shareTitle =
        androidx.compose.runtime.internal.ComposableLambdaImpl(-1661399220, false, { composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.v()) {
                // This branch runs only when the low two bits of changed equal 2 and composer.v()
                // is true. The title text is then not emitted.
                composer.x()
            } else {
                TextKt.Text(
                    ComposeUtils.getString2(composer, R.string.share_activity_title),
                    null, 0L, 0L, null,
                    null, null, 0L, null, 0L,
                    0, false, 0, 0, null,
                    composer, 0, 0, 131070,
                )
            }
        })

    /**
     * Built the same way as shareTitle, with its own int key.
     */
    @JvmField
    val shareCreateIcon =
        androidx.compose.runtime.internal.ComposableLambdaImpl(-1749911253, false, { composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.v()) {
                composer.x()
            } else {
                IconKt.Icon(Icons.Filled.Close, null, null, 0L, composer, 48, 12)
            }
        })
}
