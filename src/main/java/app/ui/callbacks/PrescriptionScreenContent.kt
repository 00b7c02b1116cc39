package app.ui.callbacks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import app.ui.insets.insetsPadding

internal class PrescriptionScreenContent(
    private val topAlpha: State<Float>,
    private val topOffset: Float,
    private val bottomAlpha: State<Float>,
    private val bottomOffset: Float,
    private val state: PrescriptionBottomBarState,
    private val params: PrescriptionActions,
    private val actions: PrescriptionActions2,
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 3 == 2 && p1.skipping)) {
            p1.skipToGroupEnd()
        } else {
            val modifier = Modifier
            // Outer box node
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val boxKeyHash = p1.currentCompositeKeyHash
            val boxLocals = p1.currentCompositionLocalMap
            val boxModifier = androidx.compose.ui.c_2.c(modifier, p1)
            val constructor = ComposeUiNode.Constructor
            if (p1.applier !is Applier<*>) {
                invalidApplier()
            }
            p1.startReusableNode()
            if (p1.inserting) {
                p1.createNode(constructor)
            } else {
                p1.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(p1).set(boxPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(p1).set(boxLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (p1.inserting || p1.rememberedValue() != boxKeyHash) {
                p1.updateRememberedValue(boxKeyHash)
                p1.apply(boxKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(p1).set(boxModifier, setModifier)
            val boxScope = BoxScopeInstance

            // Column holding both bottom bar sub layouts, padded by the window insets
            val columnModifier = androidx.compose.foundation.layout.f_2.e(
                b0.e_2.r(modifier, 0.0f),
                insetsPadding(c0.m2_2.a_2.c(p1).e, p1)
            )
            val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, p1, 0)
            val columnKeyHash = p1.currentCompositeKeyHash
            val columnLocals = p1.currentCompositionLocalMap
            val materializedColumnModifier = androidx.compose.ui.c_2.c(columnModifier, p1)
            if (p1.applier !is Applier<*>) {
                invalidApplier()
            }
            p1.startReusableNode()
            if (p1.inserting) {
                p1.createNode(constructor)
            } else {
                p1.useNode()
            }
            Updater<ComposeUiNode>(p1).set(columnPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(p1).set(columnLocals, setLocals)
            if (p1.inserting || p1.rememberedValue() != columnKeyHash) {
                p1.updateRememberedValue(columnKeyHash)
                p1.apply(columnKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(p1).set(materializedColumnModifier, setModifier)

            val currentValue = topAlpha.value
            val composableLambda = rememberComposableLambda(
                1279017809,
                true,
                PrescriptionBottomBarLambda(state, params, actions),
                p1
            )
            PrescriptionBottomBarSubLayout(
                modifier = null,
                enabled = currentValue,
                visible = topOffset,
                content = composableLambda,
                composer = p1,
                changed = 3072
            )
            val currentValue2 = bottomAlpha.value
            val composableLambda2 = rememberComposableLambda(
                -1002717112,
                true,
                BottomBarSublayout(state, actions),
                p1
            )
            PrescriptionBottomBarSubLayout(
                modifier = null,
                enabled = currentValue2,
                visible = bottomOffset,
                content = composableLambda2,
                composer = p1,
                changed = 3072
            )
            p1.endNode()

            // Background filler aligned to the bottom, sized by the window insets
            val fillerModifier = androidx.compose.foundation.layout.f_2.e(
                with(boxScope) {
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.g_2.d(b0.e_2.r(modifier, 1.0f), 1.0f),
                        (p1.consume(z0.g3_2.a_5) as z0.f3_2).r,
                        v1.o2_2.a
                    ).align(Alignment.BottomCenter)
                },
                insetsPadding(c0.m2_2.a_2.c(p1).e, p1)
            )
            Box(fillerModifier, p1, 0)
            p1.endNode()
        }
    }
}
