package fr.syvator.app.ui.patient.survey

import app.conference.ResumeEffectListener
import lifecycle.ComposeLifecycle
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt

/**
 * Score input that fills its item, carries focusRequester, and builds its text style from two
 * composition locals.
 */
class SurveyScoreItemLambda(
    @JvmField val interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource,
    @JvmField val textFieldState: androidx.compose.foundation.text.input.TextFieldState,
    @JvmField val focusRequester: androidx.compose.ui.focus.FocusRequester
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
    override fun g(itemScope: Any?, composerObject: Any?, changedFlags: Any?): Any? {
        val composer = composerObject as androidx.compose.runtime.Composer
        val changed = (changedFlags as Number).toInt()
        if ((changed and 0x11) == 16 && composer.v()) {
            composer.x()
        } else {
            val fillMaxSize = androidx.compose.foundation.layout.SizeKt.FillWholeMaxSize
            val focusRequester = this.focusRequester
            val modifier = androidx.compose.ui.focus.d_2.a(fillMaxSize, focusRequester)
            val textStyle = androidx.compose.ui.text.TextStyle.a(
                (composer.m(TypographyKt.LocalTypography) as Typography).j,
                (composer.m(ColorSchemeKt.LocalColorScheme) as ColorScheme).o,
                0L, null, null, null, 0L, 0, 0L, null, null, 0, 16777214
            )
            composer.K(1170346437)
            composer.K(2003235965)
            // ResumeEffectListener is created once and remembered for as long as this item stays
            // composed.
            var listener = composer.f()
            if (listener === androidx.compose.runtime.Composer.Companion.Empty) {
                listener = ResumeEffectListener(focusRequester, 1)
                composer.D(listener)
            }
            val onEvent = listener as kotlin.jvm.functions.Function1<*, *>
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
        return kotlin.Unit
    }
}
