/*
 * Holds one shared retry content object, wrapped once in retryButtonLambda. Its g method either
 * calls composer.x() or passes R.string.retry, read through hh.b0_2.g, to ti_2.b.
 */
package app.ui.compose

import fr.syvator.app.R
import z0.ti_2

/**
 * Memoised retry text button content.
 */
object RetryButtonLambdas {
    @JvmField
    val retryButtonLambda: k1.a_2 = k1.a_2(1674993001, false, RetryTextButtonContent)

    object RetryTextButtonContent : el.q_2<Any?, Any?, Any?, Any?> {
        override fun g(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
            val composer = composerArg as c1.k_2
            val changed = (changedArg as Number).toInt()
            // Example: changed 0x10 gives 16, so if composer.v() is true, x() runs. Changed 0x11
            // gives 17, so the text branch runs.
            if ((changed and 0x11) == 16 && composer.v()) {
                composer.x()
            } else {
                ti_2.b(hh.b0_2.g(composer, R.string.retry), null, 0L, 0L, null, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, composer, 0, 0, 131070)
            }
            return qk.f0_2.a
        }
    }
}
