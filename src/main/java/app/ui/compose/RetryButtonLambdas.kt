package app.ui.compose

import fr.syvator.app.R
import androidx.compose.material3.TextKt

/**
 * Memoised retry text button content.
 */
object RetryButtonLambdas {
    /**
     * Built once as a shared field, so every caller gets the same content instance.
     */
    @JvmField
    val retryButtonLambda: androidx.compose.runtime.internal.ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(1674993001, false, RetryTextButtonContent)

    object RetryTextButtonContent : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
        override fun g(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
            val composer = composerArg as androidx.compose.runtime.Composer
            val changed = (changedArg as Number).toInt()
            // When the changed bits masked with 0x11 equal 16 and composer.v() holds, composer.x()
            // runs instead of emitting the retry text again.
            if ((changed and 0x11) == 16 && composer.v()) {
                composer.x()
            } else {
                TextKt.Text(androidx.compose.ui.res.stringResource(composer, R.string.retry), null, 0L, 0L, null, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, composer, 0, 0, 131070)
            }
            return kotlin.Unit
        }
    }
}
