package fr.syvator.app.ui.chat.search

import androidx.compose.foundation.layout.LayoutWeightElement
import fr.syvator.app.domain.entities.search.SearchMessageType
import app.chan.form.resolveString
import app.form.pager.Dimens
import app.form.pager.LocalDimens
import z0.k8_2
import z0.ti_2

/**
 * Row that shows the message type label, followed by an icon only when showIcon is true.
 */
class SearchMessageLabelRow(
    private val messageType: SearchMessageType,
    private val showIcon: Boolean,
) : (c1.k_2, Int) -> Unit {

    override fun invoke(composer: c1.k_2, changed: Int) {
        if ((changed and 3) == 2 && composer.v()) {
            composer.x()
        } else {
            val modifier = androidx.compose.foundation.layout.f_2.f(
                androidx.compose.foundation.layout.g_2.g(
                    androidx.compose.foundation.layout.g_2.d(androidx.compose.ui.d_2.a_2.m, 1.0f),
                    48f,
                    0.0f,
                    2,
                ),
                (composer.m(LocalDimens) as Dimens).padding,
            )
            val verticalAlignment: o1.d_2.b_2 = o1.b_2.a_2.k
            val measurePolicy: c0.z1_2 = c0.x1_2.b(c0.c_2.a, verticalAlignment, composer, 48)
            val compositeKeyHash = composer.E()
            val localMap: c1.b2_2 = composer.A()
            val materializedModifier = androidx.compose.ui.c_2.c(modifier, composer)
            val nodeFactory = n2.e_2.a_2.b_5
            // Emits the row layout node
            if (composer.w() !is c1.e_2) {
                va.a_2.c()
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
            c1.a4_2.a(composer, n2.e_2.a_2.f, measurePolicy)
            c1.a4_2.a(composer, n2.e_2.a_2.e_4, localMap)
            val setCompositeKeyHash = n2.e_2.a_2.g
            // The key hash is written on creation, or when the stored value differs from the
            // current one.
            if (composer.n() || composer.f() != compositeKeyHash) {
                dg.a_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            c1.a4_2.a(composer, n2.e_2.a_2.d_4, materializedModifier)
            val label = resolveString(composer, messageType.getResStr())
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
            }
            // Weight 1 with fill lets the label take all the width left over, which pushes the
            // icon to the end of the row.
            ti_2.b(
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
                k8_2.b(v0.i.a(), null, null, 0L, composer, 48, 12)
            }
            composer.C()
            // Closes the node opened by composer.u() above, so the two calls must stay paired.
            composer.I()
        }
    }
}
