package app.search

import app.util2.a4_2
import fr.syvator.app.R
import app.chan.form.ComposeUtils

/**
 * Emits nothing unless at least one of sort, filter or trailing content is present.
 */
class SearchListHeader(
    val showSort: Boolean,
    val showFilter: Boolean,
    val trailingContent: k1.a_2?,
    val sortSelected: Boolean,
    val sortEnabled: Boolean,
    val onSortClick: () -> Unit,
    val filterSelected: Boolean,
    val filterEnabled: Boolean,
    val onFilterClick: () -> Unit
) : Function2<c1.k_2, Int, Unit> {
    override fun invoke(composer: c1.k_2, changed: Int) {
        // Only the low two bits of changed are tested; the value 2 together with composer.v()
        // takes the short path and runs no body.
        if (changed and 3 == 2 && composer.v()) {
            composer.x()
        } else {
            // Read once into a local so the checks below and the call below work on the same
            // value.
            val trailingContent = this.trailingContent
            if (showSort || showFilter || trailingContent != null) {
                val background = androidx.compose.foundation.a_2.b(
                    g1.k_2.e(
                        androidx.compose.foundation.layout.g_2.d(androidx.compose.ui.d_2.a_2.m, 1.0f),
                        g1.k_2.j(composer)
                    ),
                    (composer.m(z0.g3_2.a_5) as z0.f3_2).p,
                    v1.o2_2.a
                )
                // The value 8 is passed for three sides and 0 for the remaining one.
                val padding = 8f
                val paddedModifier = androidx.compose.foundation.layout.f_2.i(background, padding, 0f, padding, padding)
                // Children of the row are spaced 4 apart.
                val rowMeasurePolicy = c0.x1_2.b(c0.c_2.g(4f), o1.b_2.a_2.j, composer, 6)
                val compositeKeyHash = composer.E()
                val localMap = composer.A()
                val materialized = androidx.compose.ui.c_2.c(paddedModifier, composer)
                val constructor = n2.e_2.a_2.b_5
                if (composer.w() !is c1.e_2) {
                    va.a_2.c()
                }
                composer.u()
                if (composer.n()) {
                    composer.y(constructor)
                } else {
                    composer.B()
                }
                a4_2.a(composer, n2.e_2.a_2.f, rowMeasurePolicy)
                a4_2.a(composer, n2.e_2.a_2.e_4, localMap)
                val setCompositeKeyHash = n2.e_2.a_2.g
                // The key hash is written only when composer.n() holds or the stored value differs
                // from it.
                if (composer.n() || composer.f() != compositeKeyHash) {
                    dg.a_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                a4_2.a(composer, n2.e_2.a_2.d_4, materialized)
                val rowScope = c0.b2_2.a
                // Each optional child sits inside its own K(...)/C() pair with a distinct
                // constant. K and C run even when the child is left out, so the pairs stay
                // balanced.
                composer.K(-146842562)
                if (showSort) {
                    ActionButton(
                        ComposeUtils.getString2(composer, R.string.search_list_header_sort_label), t0.k_2.a(), sortSelected, null,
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
