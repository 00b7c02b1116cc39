package app.search

import androidx.compose.foundation.layout.LayoutWeightElement
import app.util2.a4_2
import z0.k8_2
import z0.rk_2
import z0.sk_2
import z0.ti_2

/**
 * Row content of a chip.
 *
 * @property contentPadding Padding around the row.
 * @property leadingIcon Optional icon shown before the texts.
 * @property hint Optional text shown after the texts.
 * @property title Main text of the chip.
 * @property subtitle Optional text shown below the title.
 */
class ChipRowContent(
    val contentPadding: c0.r1_2,
    val leadingIcon: k1.a_2?,
    val hint: String?,
    val title: String,
    val subtitle: String?,
) : (c1.k_2, Int) -> Unit {
    override fun invoke(composer: c1.k_2, changed: Int) {
        // Skips recomposition when the low two bits of changed equal 2 and the composer allows
        // skipping.
        if ((changed and 3) == 2 && composer.v()) {
            composer.x()
        } else {
            val modifier = androidx.compose.ui.d_2.a_2.m
            val rowModifier = androidx.compose.foundation.layout.g_2.g(
                androidx.compose.foundation.layout.f_2.e(
                    androidx.compose.foundation.layout.g_2.d(modifier, 1.0F),
                    contentPadding,
                ),
                32f,
                0.0F,
                2,
            )
            val verticalAlignment = o1.b_2.a_2.k
            val rowPolicy = c0.x1_2.b(c0.c_2.a, verticalAlignment, composer, 48)
            val rowKeyHash = composer.E()
            val rowLocals = composer.A()
            val rowMaterialized = androidx.compose.ui.c_2.c(rowModifier, composer)
            val nodeFactory = n2.e_2.a_2.b_5
            // Before a node is emitted, the applier type is checked; if it is not the expected
            // type, va.a_2.c is called.
            if (composer.w() !is c1.e_2) {
                va.a_2.c()
            }
            composer.u()
            // On first insertion a new node is created from nodeFactory; otherwise the existing
            // node is reused.
            if (composer.n()) {
                composer.y(nodeFactory)
            } else {
                composer.B()
            }
            val setMeasurePolicy = n2.e_2.a_2.f
            a4_2.a(composer, setMeasurePolicy, rowPolicy)
            val setLocals = n2.e_2.a_2.e_4
            a4_2.a(composer, setLocals, rowLocals)
            val setKeyHash = n2.e_2.a_2.g
            // The key hash is written only on insertion or when the stored value differs from it.
            if (composer.n() || composer.f() != rowKeyHash) {
                dg.a_2.a(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            val setModifier = n2.e_2.a_2.d_4
            a4_2.a(composer, setModifier, rowMaterialized)

            // The optional icon gets its own group, so whether it is present does not shift the
            // groups that follow.
            composer.K(425061693)
            val leadingIcon = this.leadingIcon
            if (leadingIcon != null) {
                leadingIcon.invoke(composer, 0)
                // The 8-unit gap after the icon is added only when there is an icon.
                c0.d2_2.h(androidx.compose.foundation.layout.g_2.q(modifier, 8f), composer)
            }
            composer.C()

            // This check is on a constant, and weight 1.0 always passes it.
            if (!(1.0F > 0.0F)) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
            }
            // With weight 1.0 and fill true, the text column takes the row width left over after
            // the icon and hint.
            val element = LayoutWeightElement(1.0F, true)
            // Title and subtitle are stacked with a 4-unit gap between them.
            val columnPolicy = c0.o_2.a(c0.c_2.g(4f), o1.b_2.a_2.m, composer, 6)
            val columnKeyHash = composer.E()
            val columnLocals = composer.A()
            val columnMaterialized = androidx.compose.ui.c_2.c(element, composer)
            if (composer.w() !is c1.e_2) {
                va.a_2.c()
            }
            composer.u()
            if (composer.n()) {
                composer.y(nodeFactory)
            } else {
                composer.B()
            }
            a4_2.a(composer, setMeasurePolicy, columnPolicy)
            a4_2.a(composer, setLocals, columnLocals)
            if (composer.n() || composer.f() != columnKeyHash) {
                dg.a_2.a(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            a4_2.a(composer, setModifier, columnMaterialized)

            val titleModifier = androidx.compose.foundation.layout.g_2.d(modifier, 1.0F)
            ti_2.b(title, titleModifier, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 131068)
            composer.K(1719738198)
            val subtitle = this.subtitle
            if (subtitle != null) {
                ti_2.b(
                    subtitle, androidx.compose.foundation.layout.g_2.d(modifier, 1.0F), 0L, 0L, null, null, null, 0L, null, 0L, 0,
                    false, 0, 0, composer.m(sk_2.a_5).n, composer, 48, 0, 65532,
                )
            }
            composer.C()
            // Closes the column node. It must come before the hint, which belongs to the row.
            composer.I()

            composer.K(425085389)
            val hint = this.hint
            if (hint != null) {
                // The gap before the hint is added only together with the hint.
                c0.d2_2.h(androidx.compose.foundation.layout.g_2.q(modifier, 8f), composer)
                ti_2.b(hint, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            }
            composer.C()
            k8_2.b(t0.g_2.a(), null, null, 0L, composer, 48, 12)
            // Closes the row node opened above; every u/B pair needs exactly one I.
            composer.I()
        }
    }
}
