/*
 * Composes one lazy-list item holding the score text field. It is a full-size BasicTextField tied
 * to focusRequester, styled with bodyLarge in the onBackground color, sharing interactionSource
 * and decorated by ScoreTextItemContent. A lifecycle resume effect runs a remembered
 * ResumeEffectListener built with the same focus requester.
 */
package fr.syvator.app.ui.patient.survey

import app.conference.ResumeEffectListener
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.focus.focusRequester

class SurveyScoreItemLambda(
    @JvmField val interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource,
    @JvmField val textFieldState: androidx.compose.foundation.text.input.TextFieldState,
    @JvmField val focusRequester: androidx.compose.ui.focus.FocusRequester
) : @androidx.compose.runtime.Composable (androidx.compose.foundation.lazy.LazyItemScope) -> Unit {
    @androidx.compose.runtime.Composable
    override fun invoke(itemScope: androidx.compose.foundation.lazy.LazyItemScope) {
            val fillMaxSize = androidx.compose.ui.Modifier.fillMaxSize()
            val focusRequester = this.focusRequester
            val modifier = fillMaxSize.focusRequester(focusRequester)
            val textStyle = androidx.compose.material3.MaterialTheme.typography.bodyLarge.copy(
                color = androidx.compose.material3.MaterialTheme.colorScheme.onBackground
            )
            // remember without keys builds the listener once and returns that same instance in
            // later recompositions of this item.
            val listener = androidx.compose.runtime.remember { ResumeEffectListener(focusRequester, 1) }
            val interactionSource = this.interactionSource
            // The effect restarts when interactionSource changes. The listener's result is cast to
            // LifecyclePauseOrDisposeEffectResult, so any other return type makes the cast throw.
            LifecycleResumeEffect(interactionSource) { listener(this) as androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult }
            val textFieldState = this.textFieldState
            androidx.compose.foundation.text.BasicTextField(
                textFieldState, modifier, textStyle = textStyle, interactionSource = interactionSource,
                decorator = ScoreTextItemContent(textFieldState)
            )
    }
}
