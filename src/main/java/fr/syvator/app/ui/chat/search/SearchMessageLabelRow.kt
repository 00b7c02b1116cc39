package fr.syvator.app.ui.chat.search

import androidx.compose.foundation.layout.LayoutWeightElement
import fr.syvator.app.domain.entities.search.SearchMessageType
import app.chan.form.resolveString
import app.form.pager.Dimens
import app.form.pager.LocalDimens
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt

/**
 * Row that shows the message type label, followed by an icon only when showIcon is true.
 */
class SearchMessageLabelRow(
    private val messageType: SearchMessageType,
    private val showIcon: Boolean,
) : (androidx.compose.runtime.Composer, Int) -> Unit {

    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.v()) {
            composer.x()
        } else {
            val modifier = androidx.compose.foundation.layout.PaddingKt.padding(
                androidx.compose.foundation.layout.SizeKt.g(
                    androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f),
                    48f,
                    0.0f,
                    2,
                ),
                (composer.m(LocalDimens) as Dimens).padding,
            )
            val verticalAlignment: androidx.compose.ui.BiasAlignment.b_2 = androidx.compose.ui.Alignment.Companion.CenterVertically
            val measurePolicy: c0.z1_2 = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, verticalAlignment, composer, 48)
            val compositeKeyHash = composer.E()
            val localMap: c1.b2_2 = composer.A()
            val materializedModifier = androidx.compose.ui.materializeModifier(modifier, composer)
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
            // Emits the row layout node
            if (composer.w() !is androidx.compose.runtime.Applier) {
                androidx.compose.runtime.invalidApplier()
                throw NullPointerException()
            }
            composer.u()
            // The node is created when composer.n() is true and reused otherwise. The setters
            // below run in both cases.
            if (composer.n()) {
                composer.y(nodeFactory)
            } else {
                composer.B()
            }
            androidx.compose.runtime.Updater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.SetMeasurePolicy, measurePolicy)
            androidx.compose.runtime.Updater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.SetResolvedCompositionLocals, localMap)
            val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
            // The key hash is written on creation, or when the stored value differs from the
            // current one.
            if (composer.n() || composer.f() != compositeKeyHash) {
                dg.a_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.Updater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash, materializedModifier)
            val label = resolveString(composer, messageType.getResStr())
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
            }
            // Weight 1 with fill lets the label take all the width left over, which pushes the
            // icon to the end of the row.
            TextKt.Text(
                label,
                LayoutWeightElement(1.0f, true),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                0,
                0,
                131068,
            )
            composer.K(905813349)
            // When showIcon is false, nothing is emitted between K and C, but the group is still
            // opened and closed.
            if (showIcon) {
                IconKt.Icon(androidx.compose.material.icons.Icons.Filled.Check(), null, null, 0L, composer, 48, 12)
            }
            composer.C()
            // Closes the node opened by composer.u() above, so the two calls must stay paired.
            composer.I()
        }
    }
}
