package app.ui.form4

import io.github.brarotro.kotoseform.Form
import app.ui.patient.PatientDetailsState
import z0.bi_2

/**
 * Function over androidx.compose.foundation.layout.PaddingValues, androidx.compose.runtime.Composer and an Int flag word; the flags decide whether the body runs or
 * only p2.x() is called.
 */
class VidalScaffoldContent(
    private val scaffoldState: androidx.compose.foundation.pager.PagerState,
    private val resultSet: androidx.compose.runtime.MutableState<Set<RowContent>>,
    private val onItemClick: kotlinx.coroutines.CoroutineScope,
    private val viewModel: PatientDetailsState,
    private val contentLambda: androidx.compose.runtime.internal.ComposableLambdaImpl,
    private val formState: androidx.compose.runtime.State<Form>
) : Function3<androidx.compose.foundation.layout.PaddingValues, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(
        p1: androidx.compose.foundation.layout.PaddingValues,
        p2: androidx.compose.runtime.Composer,
        p3: Int
    ) {
        var i = p3
        // When the 0x6 bits are unset, they are filled from p2.J(p1): 0x4 if it returns true, 0x2
        // otherwise.
        if (i and 0x6 == 0) {
            i = i or if (p2.J(p1)) 0x4 else 0x2
        }
        // The body is bypassed only when the masked bits are exactly 0x12 and p2.v() also returns
        // true.
        if (i and 0x13 == 0x12 && p2.v()) {
            p2.x()
        } else {
            val modifier = androidx.compose.ui.Modifier.Companion
            // Column layout node emitted inline: measure policy, locals and modifier are set on the node
            val measurePolicy = androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Companion.Start, p2, 0)
            val compositeKeyHash = p2.E()
            val localMap = p2.A()
            val materializedModifier = androidx.compose.ui.materializeModifier(modifier, p2)
            val nodeConstructor = androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
            if (p2.w() !is androidx.compose.runtime.Applier) {
                androidx.compose.runtime.invalidApplier()
            }
            p2.u()
            if (p2.n()) {
                p2.y(nodeConstructor)
            } else {
                p2.B()
            }
            androidx.compose.runtime.Updater.set(p2, androidx.compose.ui.node.ComposeUiNode.Companion.SetMeasurePolicy, measurePolicy)
            androidx.compose.runtime.Updater.set(p2, androidx.compose.ui.node.ComposeUiNode.Companion.SetResolvedCompositionLocals, localMap)
            val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
            // The hash is written on the first pass through p2.n(), and afterwards only when the
            // stored value differs.
            if (p2.n() || p2.f() != compositeKeyHash) {
                dg.a_2.a(compositeKeyHash, p2, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.Updater.set(p2, androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash, materializedModifier)
            // Paired with p2.C() below; the tab row call must stay between the two.
            p2.K(365352249)
            // Tabs are only shown when there is more than one entry
            if (resultSet.value.size > 1) {
                bi_2.a(
                    scaffoldState.j(),
                    androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1f),
                    0L, 0L, null, null,
                    androidx.compose.runtime.internal.rememberComposableLambda(36212471, TabRowContent(scaffoldState, onItemClick, resultSet), p2),
                    p2, 1572912, 60
                )
            }
            p2.C()

            // Runs whether or not the tab row was emitted.
            androidx.compose.foundation.pager.HorizontalPager(
                0.0f, 0, 8190, null, null, null, p2, null, null, scaffoldState,
                androidx.compose.runtime.internal.rememberComposableLambda(1371178758, PatientDetailsPager(viewModel, contentLambda, p1, formState), p2),
                null, null, false
            )
            p2.I()
        }
    }
}
