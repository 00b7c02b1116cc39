package app.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.material3.IconKt

@OptIn(InternalComposeApi::class)
object SearchHeaderComposables {
    /**
     * Emits nothing. Only the skip check runs, so it works as an empty header slot.
     */
    @JvmField
    val HeaderEmptyContent: ComposableLambda = composableLambdaInstance(
        -1117954873,
        false,
        { _: androidx.compose.foundation.layout.RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    )

    /**
     * Like HeaderEmptyContent, this draws nothing and serves as an empty filter slot.
     */
    @JvmField
    val FilterEmptyContent: ComposableLambda = composableLambdaInstance(
        -208820304,
        false,
        { _: androidx.compose.foundation.layout.RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    )

    /**
     * Preview lambda with no content.
     */
    @JvmField
    val EmptyPreviewContent: ComposableLambda = composableLambdaInstance(
        -660708490,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    )

    /**
     * The caller does not set the icon's size and tint. They come from the fixed 24 modifier and a
     * value consumed from androidx.compose.material3.ColorSchemeKt.LocalColorScheme.
     */
    @JvmField
    val SearchIconContent: ComposableLambda = composableLambdaInstance(
        -654795169,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                IconKt.Icon(
                    w0.i.a(),
                    null,
                    androidx.compose.foundation.layout.SizeKt.size(Modifier, 24f),
                    composer.consume(androidx.compose.material3.ColorSchemeKt.LocalColorScheme).w,
                    composer,
                    432,
                    0
                )
            }
        }
    )
}
