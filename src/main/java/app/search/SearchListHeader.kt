package app.search

import androidx.compose.runtime.Updater
import fr.syvator.app.R
import app.chan.form.ComposeUtils

/**
 * Emits nothing unless at least one of sort, filter or trailing content is present.
 */
class SearchListHeader(
    val showSort: Boolean,
    val showFilter: Boolean,
    val trailingContent: androidx.compose.runtime.internal.ComposableLambdaImpl?,
    val sortSelected: Boolean,
    val sortEnabled: Boolean,
    val onSortClick: () -> Unit,
    val filterSelected: Boolean,
    val filterEnabled: Boolean,
    val onFilterClick: () -> Unit
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // Only the low two bits of changed are tested; the value 2 together with composer.v()
        // takes the short path and runs no body.
        if (changed and 3 == 2 && composer.v()) {
            composer.x()
        } else {
            // Read once into a local so the checks below and the call below work on the same
            // value.
            val trailingContent = this.trailingContent
            if (showSort || showFilter || trailingContent != null) {
                val background = androidx.compose.foundation.background(
                    androidx.compose.foundation.horizontalScroll(
                        androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f),
                        androidx.compose.foundation.rememberScrollState(composer)
                    ),
                    (composer.m(androidx.compose.material3.MaterialTheme.colorScheme) as androidx.compose.material3.ColorScheme).p,
                    androidx.compose.ui.graphics.RectangleShape
                )
                // The value 8 is passed for three sides and 0 for the remaining one.
                val padding = 8f
                val paddedModifier = androidx.compose.foundation.layout.PaddingKt.i(background, padding, 0f, padding, padding)
                // Children of the row are spaced 4 apart.
                val rowMeasurePolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.SpaceBetween(4f), androidx.compose.ui.Alignment.Companion.Top, composer, 6)
                val compositeKeyHash = composer.E()
                val localMap = composer.A()
                val materialized = androidx.compose.ui.materializeModifier(paddedModifier, composer)
                val constructor = androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
                if (composer.w() !is androidx.compose.runtime.Applier) {
                    androidx.compose.runtime.invalidApplier()
                }
                composer.u()
                if (composer.n()) {
                    composer.y(constructor)
                } else {
                    composer.B()
                }
                Updater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.SetMeasurePolicy, rowMeasurePolicy)
                Updater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.SetResolvedCompositionLocals, localMap)
                val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
                // The key hash is written only when composer.n() holds or the stored value differs
                // from it.
                if (composer.n() || composer.f() != compositeKeyHash) {
                    dg.a_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                Updater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash, materialized)
                val rowScope = androidx.compose.foundation.layout.RowScopeInstance
                // Each optional child sits inside its own K(...)/C() pair with a distinct
                // constant. K and C run even when the child is left out, so the pairs stay
                // balanced.
                composer.K(-146842562)
                if (showSort) {
                    ActionButton(
                        ComposeUtils.getString2(composer, R.string.search_list_header_sort_label), androidx.compose.material.icons.Icons.AutoMirrored.Filled.Sort(), sortSelected, null,
                        sortEnabled, onSortClick, composer, 0, 8
                    )
                }
                composer.C()
                composer.K(-146828158)
                if (showFilter) {
                    ActionButton(
                        ComposeUtils.getString2(composer, R.string.search_list_header_filter_label), v0.y_2.a(), filterSelected,
                        null, filterEnabled, onFilterClick, composer, 0, 8
                    )
                }
                composer.C()
                composer.K(-146813443)
                if (trailingContent != null) {
                    trailingContent.g(rowScope, composer, 6)
                }
                composer.C()
                composer.I()
            }
        }
    }
}
