/*
 * Two composable lambdas made directly with composableLambdaInstance, each under its own fixed key
 * and not tracked; neither body emits anything.
 */
package app.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object SearchListComposables {
    @JvmField
    val toolbarContent: ComposableLambda = composableLambdaInstance(
        -1993028991,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                // When the low changed bits equal 2 and the composer is skipping, the group is
                // skipped; otherwise nothing happens.
                composer.skipToGroupEnd()
            }
        }
    )

    @JvmField
    val toolbarPreviewContent: ComposableLambda = composableLambdaInstance(
        56157056,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    )
}
