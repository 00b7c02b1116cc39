/*
 * Draws the row at index. It takes the item from items, marks it selected when the state's
 * selectedModels contains it, and passes it to DocumentRow with viewModel::toggleItem and
 * viewModel::starItem. Each reference is stored through the composer and replaced only when
 * composer.k(viewModel) is true or the stored value is the marker. An extra z0.f7_2.a call follows
 * every row except the one whose index equals rk.o_2.q of the datasource.
 */
package app.prescription.documents

class SelectDocsItemLambda(
    @JvmField val items: yn.b_2,
    @JvmField val viewModel: RxSelDocsModelTabViewModel,
    @JvmField val state: c1.p1_2
) : (d0.e_2, Int, c1.k_2, Int) -> Unit {

    override fun invoke(scope: d0.e_2, index: Int, composer: c1.k_2, changed: Int) {
        var dirty = changed
        // Scope flags go in bits 1 to 2 (4 or 2) and index flags in bits 4 to 5 (32 or 16). Each
        // is filled in only when the caller left that field zero.
        if ((changed and 6) == 0) {
            dirty = (if (composer.J(scope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(index)) 32 else 16)
        }
        // Skips the row when neither the scope nor the index changed.
        if ((dirty and 0x93) == 146 && composer.v()) {
            composer.x()
        } else {
            val item = items.get(index) as RxSelDocsModelTabState.Item
            composer.K(158931725)
            // Selection is looked up from state.value for each row, so the cast to
            // RxSelDocsModelTabState has to hold on every call.
            val selected = (state.value as RxSelDocsModelTabState).selectedModels.contains(item)
            composer.K(282226298)
            val viewModel = this.viewModel
            val toggleChanged = composer.k(viewModel)
            var onToggle = composer.f()
            val empty = c1.k_2.a_2.a
            if (toggleChanged || onToggle === empty) {
                val reference = viewModel::toggleItem
                composer.D(reference)
                onToggle = reference
            }
            composer.C()
            composer.K(282228312)
            val starChanged = composer.k(viewModel)
            var onFavToggle = composer.f()
            if (starChanged || onFavToggle === empty) {
                onFavToggle = viewModel::starItem
                composer.D(onFavToggle)
            }
            composer.C()
            @Suppress("UNCHECKED_CAST")
            DocumentRow(
                item,
                selected,
                onToggle as (RxSelDocsModelTabState.Item) -> Unit,
                onFavToggle as (String) -> Unit,
                composer,
                0
            )
            composer.K(282230391)
            if (index != rk.o_2.q((state.value as RxSelDocsModelTabState).datasource)) {
                z0.f7_2.a(null, 0.0f, 0L, composer, 0, 7)
            }
            composer.C()
            // This second composer.C matches composer.K(158931725). That call is still open after
            // the three inner K/C pairs.
            composer.C()
        }
    }
}
