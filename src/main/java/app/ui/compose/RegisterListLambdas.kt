package app.ui.compose

import androidx.compose.ui.Modifier
import fr.syvator.app.R
import androidx.compose.material3.TextKt

/**
 * Memoised list and button lambdas used by the registration screens.
 */
object RegisterListLambdas {
    @JvmField
    val retryButtonItemLambda: androidx.compose.runtime.internal.ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(1788069151, false, RetryTextButtonItem)

    @JvmField
    val noPublicTeamItemLambda: androidx.compose.runtime.internal.ComposableLambda = androidx.compose.runtime.internal.composableLambdaInstance(-2063896098, false, NoPublicTeamItem)

    /**
     * Renders the same retry text as RetryButtonLambdas, with the same defaults mask of 131070.
     */
    object RetryTextButtonItem : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
        override fun g(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
            val composer = composerArg as androidx.compose.runtime.Composer
            val changed = (changedArg as Number).toInt()
            if ((changed and 0x11) == 16 && composer.v()) {
                composer.x()
            } else {
                TextKt.Text(androidx.compose.ui.res.stringResource(composer, R.string.retry), null, 0L, 0L, null, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, composer, 0, 0, 131070)
            }
            return kotlin.Unit
        }
    }

    /**
     * Unlike the retry item, this one passes a modifier and 48 as changed flags.
     */
    object NoPublicTeamItem : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
        override fun g(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
            val composer = composerArg as androidx.compose.runtime.Composer
            val changed = (changedArg as Number).toInt()
            if ((changed and 0x11) == 16 && composer.v()) {
                composer.x()
            } else {
                // 131068 is 131070 with bit 2 cleared, so the second argument, the modifier, is
                // not defaulted.
                TextKt.Text(androidx.compose.ui.res.stringResource(composer, R.string.register_no_public_team),
                    androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifier, 1.0f), 0L, 0L, null, null,
                    null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 131068)
            }
            return kotlin.Unit
        }
    }
}
