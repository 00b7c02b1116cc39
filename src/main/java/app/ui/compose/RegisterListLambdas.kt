package app.ui.compose

import androidx.compose.ui.Modifier
import fr.syvator.app.R
import z0.ti_2

/**
 * Memoised list and button lambdas used by the registration screens.
 */
object RegisterListLambdas {
    @JvmField
    val retryButtonItemLambda: k1.a_2 = k1.a_2(1788069151, false, RetryTextButtonItem)

    @JvmField
    val noPublicTeamItemLambda: k1.a_2 = k1.a_2(-2063896098, false, NoPublicTeamItem)

    /**
     * Renders the same retry text as RetryButtonLambdas, with the same defaults mask of 131070.
     */
    object RetryTextButtonItem : el.q_2<Any?, Any?, Any?, Any?> {
        override fun g(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
            val composer = composerArg as c1.k_2
            val changed = (changedArg as Number).toInt()
            if ((changed and 0x11) == 16 && composer.v()) {
                composer.x()
            } else {
                ti_2.b(hh.b0_2.g(composer, R.string.retry), null, 0L, 0L, null, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, composer, 0, 0, 131070)
            }
            return qk.f0_2.a
        }
    }

    /**
     * Unlike the retry item, this one passes a modifier and 48 as changed flags.
     */
    object NoPublicTeamItem : el.q_2<Any?, Any?, Any?, Any?> {
        override fun g(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
            val composer = composerArg as c1.k_2
            val changed = (changedArg as Number).toInt()
            if ((changed and 0x11) == 16 && composer.v()) {
                composer.x()
            } else {
                // 131068 is 131070 with bit 2 cleared, so the second argument, the modifier, is
                // not defaulted.
                ti_2.b(hh.b0_2.g(composer, R.string.register_no_public_team),
                    androidx.compose.foundation.layout.g_2.d(Modifier, 1.0f), 0L, 0L, null, null,
                    null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 131068)
            }
            return qk.f0_2.a
        }
    }
}
