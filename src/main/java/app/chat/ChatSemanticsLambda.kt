/*
 * Composable body that sets up a constraint-based layout for chat content, with a semantics
 * modifier and a measure policy wired to shared remembered state. In slot order it remembers an
 * object built from the current density, a layout scope, a remeasure flag, a constraint set built
 * on that scope and a content tracker. The measure policy and the helpers callback share the
 * remeasure flag and the constraint set. The content lambda receives the tracker and the scope.
 * The rememberedValue calls must keep this order, because each call reads the next slot.
 */
package app.chat

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.AppendedSemanticsElement
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class ChatSemanticsLambda(
    val tagId: Long,
    val semanticsConfig: k1.a_2,
    val enabled: Boolean,
) : Function2<Composer, Int, Unit> {

    @OptIn(InternalComposeApi::class)
    override fun invoke(composer: Composer, changed: Int) {
        // The low two bits hold the parent's change state, and 2 means nothing changed, so when
        // skipping is allowed the previous output is kept.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Constraint layout: measurer, scope and states are remembered across recompositions
            composer.startReplaceGroup(-1003410150)
            composer.startReplaceGroup(212064437)
            composer.endReplaceGroup()
            val density = composer.consume(LocalDensity)
            var measurerValue = composer.rememberedValue()
            // Built only once, from the density read during the first composition, so a later
            // density change does not rebuild it.
            if (measurerValue == Composer.Empty) {
                measurerValue = q3.w_2(density)
                composer.updateRememberedValue(measurerValue)
            }
            val measurer = measurerValue as q3.w_2
            var scopeValue = composer.rememberedValue()
            if (scopeValue == Composer.Empty) {
                scopeValue = q3.k_2()
                composer.updateRememberedValue(scopeValue)
            }
            val layoutScope = scopeValue as q3.k_2
            var remeasureValue = composer.rememberedValue()
            if (remeasureValue == Composer.Empty) {
                // Starts as false under structural equality, so writing the same value again does
                // not invalidate its readers.
                remeasureValue = mutableStateOf(false, structuralEqualityPolicy())
                composer.updateRememberedValue(remeasureValue)
            }
            val remeasureRequester = remeasureValue as MutableState<Boolean>
            var constraintSetValue = composer.rememberedValue()
            if (constraintSetValue == Composer.Empty) {
                constraintSetValue = q3.n_2(layoutScope)
                composer.updateRememberedValue(constraintSetValue)
            }
            val constraintSet = constraintSetValue as q3.n_2
            var trackerValue = composer.rememberedValue()
            if (trackerValue == Composer.Empty) {
                // Under neverEqualPolicy every write of Unit counts as a change, so the tracker
                // can signal updates even though its value never differs.
                trackerValue = mutableStateOf(Unit, neverEqualPolicy())
                composer.updateRememberedValue(trackerValue)
            }
            val contentTracker = trackerValue as MutableState<Unit>
            // 257 is a constant, so after the first composition only a new measurer instance
            // rebuilds the policy.
            val policyInvalid = composer.changedInstance(measurer) or composer.changed(257)
            var policyValue = composer.rememberedValue()
            if (policyInvalid || policyValue == Composer.Empty) {
                policyValue = ChatLayoutMeasurePolicy(contentTracker, measurer, constraintSet, remeasureRequester)
                composer.updateRememberedValue(policyValue)
            }
            val measurePolicy = policyValue as MeasurePolicy
            var helpersValue = composer.rememberedValue()
            if (helpersValue == Composer.Empty) {
                // Remembered without keys, so it keeps the first remeasure flag and constraint
                // set, which are themselves remembered only once.
                helpersValue = ChatLayoutHelpersCallback(remeasureRequester, constraintSet)
                composer.updateRememberedValue(helpersValue)
            }
            val onHelpersChanged = helpersValue as () -> Unit
            // Rebuilt only when the measurer instance changes.
            val semanticsInvalid = composer.changedInstance(measurer)
            var semanticsValue = composer.rememberedValue()
            if (semanticsInvalid || semanticsValue == Composer.Empty) {
                semanticsValue = c0.h0_2(1, measurer)
                composer.updateRememberedValue(semanticsValue)
            }
            val semantics = semanticsValue as (SemanticsPropertyReceiver) -> Unit
            val element = AppendedSemanticsElement(semantics, false)
            // ChatLayoutContent gets the tracker, the scope, the helpers callback and the three
            // constructor values, and it is passed to the layout call together with element and
            // measurePolicy.
            l2.y_2.a(
                element,
                k1.b_2.b(
                    1200550679,
                    ChatLayoutContent(contentTracker, layoutScope, onHelpersChanged, enabled, semanticsConfig, tagId),
                    composer
                ),
                measurePolicy,
                composer,
                48
            )
            // Closes the outer replace group that was opened before the remembered values.
            composer.endReplaceGroup()
        }
    }
}
