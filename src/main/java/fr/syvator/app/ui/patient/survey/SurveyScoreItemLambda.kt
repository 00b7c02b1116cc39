package fr.syvator.app.ui.patient.survey

import app.conference.ResumeEffectListener
import lifecycle.ComposeLifecycle
import z0.f3_2
import z0.g3_2
import z0.rk_2
import z0.sk_2

/**
 * Score input that fills its item, carries focusRequester, and builds its text style from two
 * composition locals.
 */
class SurveyScoreItemLambda(
    @JvmField val interactionSource: b0.o_2,
    @JvmField val textFieldState: m0.i,
    @JvmField val focusRequester: t1.z_2
) : el.q_2<Any?, Any?, Any?, Any?> {
    override fun g(itemScope: Any?, composerObject: Any?, changedFlags: Any?): Any? {
        val composer = composerObject as c1.k_2
        val changed = (changedFlags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.v()) {
            composer.x()
        } else {
            val fillMaxSize = androidx.compose.foundation.layout.g_2.c
            val focusRequester = this.focusRequester
            val modifier = androidx.compose.ui.focus.d_2.a(fillMaxSize, focusRequester)
            val textStyle = w2.l0_2.a(
                (composer.m(sk_2.a_5) as rk_2).j,
                (composer.m(g3_2.a_5) as f3_2).o,
                0L, null, null, null, 0L, 0, 0L, null, null, 0, 16777214
            )
            composer.K(1170346437)
            composer.K(2003235965)
            // ResumeEffectListener is created once and remembered for as long as this item stays
            // composed.
            var listener = composer.f()
            if (listener === c1.k_2.a_2.a) {
                listener = ResumeEffectListener(focusRequester, 1)
                composer.D(listener)
            }
            val onEvent = listener as el.l_2<*, *>
            composer.C()
            val interactionSource = this.interactionSource
            ComposeLifecycle.bind(interactionSource, null, onEvent, composer, 384)
            composer.C()
            val textFieldState = this.textFieldState
            // The field and ScoreTextItemContent share textFieldState, so the decoration reads the
            // same state the field edits.
            k0.u_2.d(
                textFieldState, modifier, false, null, textStyle, null, null, null, interactionSource, null, null,
                ScoreTextItemContent(textFieldState), null, composer, 0, 0, 23516
            )
        }
        return qk.f0_2.a
    }
}
