package app.search

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Updater
import androidx.compose.material3.IconKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.material3.TextKt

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
    val contentPadding: androidx.compose.foundation.layout.PaddingValues,
    val leadingIcon: androidx.compose.runtime.internal.ComposableLambdaImpl?,
    val hint: String?,
    val title: String,
    val subtitle: String?,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // Skips recomposition when the low two bits of changed equal 2 and the composer allows
        // skipping.
        if ((changed and 3) == 2 && composer.v()) {
            composer.x()
        } else {
            val modifier = androidx.compose.ui.Modifier.Companion
            val rowModifier = androidx.compose.foundation.layout.SizeKt.g(
                androidx.compose.foundation.layout.PaddingKt.padding(
                    androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0F),
                    contentPadding,
                ),
                32f,
                0.0F,
                2,
            )
            val verticalAlignment = androidx.compose.ui.Alignment.Companion.CenterVertically
            val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, verticalAlignment, composer, 48)
            val rowKeyHash = composer.E()
            val rowLocals = composer.A()
            val rowMaterialized = androidx.compose.ui.materializeModifier(rowModifier, composer)
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
            // Before a node is emitted, the applier type is checked; if it is not the expected
            // type, androidx.compose.runtime.invalidApplier is called.
            if (composer.w() !is androidx.compose.runtime.Applier) {
                androidx.compose.runtime.invalidApplier()
            }
            composer.u()
            // On first insertion a new node is created from nodeFactory; otherwise the existing
            // node is reused.
            if (composer.n()) {
                composer.y(nodeFactory)
            } else {
                composer.B()
            }
            val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.Companion.SetMeasurePolicy
            Updater.set(composer, setMeasurePolicy, rowPolicy)
            val setLocals = androidx.compose.ui.node.ComposeUiNode.Companion.SetResolvedCompositionLocals
            Updater.set(composer, setLocals, rowLocals)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
            // The key hash is written only on insertion or when the stored value differs from it.
            if (composer.n() || composer.f() != rowKeyHash) {
                dg.a_2.a(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash
            Updater.set(composer, setModifier, rowMaterialized)

            // The optional icon gets its own group, so whether it is present does not shift the
            // groups that follow.
            composer.K(425061693)
            val leadingIcon = this.leadingIcon
            if (leadingIcon != null) {
                leadingIcon.invoke(composer, 0)
                // The 8-unit gap after the icon is added only when there is an icon.
                androidx.compose.foundation.layout.Spacer(androidx.compose.foundation.layout.SizeKt.q(modifier, 8f), composer)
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
            val columnPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.SpaceBetween(4f), androidx.compose.ui.Alignment.Companion.Start, composer, 6)
            val columnKeyHash = composer.E()
            val columnLocals = composer.A()
            val columnMaterialized = androidx.compose.ui.materializeModifier(element, composer)
            if (composer.w() !is androidx.compose.runtime.Applier) {
                androidx.compose.runtime.invalidApplier()
            }
            composer.u()
            if (composer.n()) {
                composer.y(nodeFactory)
            } else {
                composer.B()
            }
            Updater.set(composer, setMeasurePolicy, columnPolicy)
            Updater.set(composer, setLocals, columnLocals)
            if (composer.n() || composer.f() != columnKeyHash) {
                dg.a_2.a(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            Updater.set(composer, setModifier, columnMaterialized)

            val titleModifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0F)
            TextKt.Text(title, titleModifier, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 131068)
            composer.K(1719738198)
            val subtitle = this.subtitle
            if (subtitle != null) {
                TextKt.Text(
                    subtitle, androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0F), 0L, 0L, null, null, null, 0L, null, 0L, 0,
                    false, 0, 0, composer.m(TypographyKt.LocalTypography).n, composer, 48, 0, 65532,
                )
            }
            composer.C()
            // Closes the column node. It must come before the hint, which belongs to the row.
            composer.I()

            composer.K(425085389)
            val hint = this.hint
            if (hint != null) {
                // The gap before the hint is added only together with the hint.
                androidx.compose.foundation.layout.Spacer(androidx.compose.foundation.layout.SizeKt.q(modifier, 8f), composer)
                TextKt.Text(hint, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            }
            composer.C()
            IconKt.Icon(t0.g_2.a(), null, null, 0L, composer, 48, 12)
            // Closes the row node opened above; every u/B pair needs exactly one I.
            composer.I()
        }
    }
}
