/*
 * Provides item content for a lazy layout, with two variants picked by branch. Branch 0 renders a
 * SelectDocumentsListState.Document through DocumentItem, and any other value renders a
 * SearchUiState.Item through SearchItem. Each variant follows the Compose skipping protocol: it
 * merges change bits for the scope and index into flags, skips when nothing changed, and otherwise
 * caches a click listener in the composer's remembered slot before drawing the row.
 */
package app.prescription.documents

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import fr.syvator.app.ui.prescription.selectdocuments.DocumentSelectAction
import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsListState
import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsUiKt
import fr.syvator.app.ui.search.SearchItemClickAction
import fr.syvator.app.ui.search.SearchItemsKt
import fr.syvator.app.ui.search.SearchUiState

class DocumentRowContent(
    @JvmField val branch: Int,
    @JvmField val onClick: (Any?) -> Unit,
    @JvmField val items: List<*>,
) : (Any?, Int, Composer, Int) -> Unit {

    override fun invoke(scope: Any?, index: Int, composer: Composer, flags: Int) {
        when (branch) {
            0 -> {
                val gridScope = scope as e0.q_2
                var dirty = flags
                // Bits 2 and 4 describe the scope argument. When the caller leaves both clear, the
                // scope is compared with its previous value: 4 means changed and 2 means
                // unchanged.
                if ((flags and 6) == 0) {
                    dirty = dirty or (if (composer.changed(gridScope)) 4 else 2)
                }
                // Bits 16 and 32 do the same for the index: 32 means changed and 16 means
                // unchanged.
                if ((flags and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // The row skips only if the masked bits equal 146 exactly: bit 1 clear, and bits
                // 2, 16 and 128 set. If the scope and index are unchanged but the caller did not
                // supply 128, dirty is 18 and the row recomposes.
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val safeIndex = index
                val modifier = items[safeIndex] as SelectDocumentsListState.Document
                // The nested replace groups with fixed keys give this branch its own slots, so the
                // listener remembered here is not confused with the other branch's listener.
                composer.startReplaceGroup(-833335326)
                composer.startReplaceGroup(1912781454)
                val onClick = this.onClick
                // The Document is compared by identity with changedInstance, while the other
                // branch compares its Item by equality. Using a non-short-circuit or makes both
                // checks run on every pass.
                val invalid = composer.changed(onClick) or composer.changedInstance(modifier)
                var listener = composer.rememberedValue()
                // Composer.Empty means nothing has been remembered yet, which is the case on first
                // composition.
                if (invalid || listener === Composer.Empty) {
                    listener = DocumentSelectAction(onClick, modifier)
                    composer.updateRememberedValue(listener)
                }
                composer.endReplaceGroup()
                SelectDocumentsUiKt.DocumentItem(modifier, listener as (Any?) -> Unit, composer, 0)
                composer.endReplaceGroup()
            }

            else -> {
                val itemScope = scope as LazyItemScope
                var dirty = flags
                if ((flags and 6) == 0) {
                    dirty = dirty or (if (composer.changed(itemScope)) 4 else 2)
                }
                if ((flags and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val safeIndex = index
                val modifier = items[safeIndex] as SearchUiState.Item
                // This branch mirrors branch 0, but the listener it caches is a
                // SearchItemClickAction cast to a no-argument function.
                composer.startReplaceGroup(1136174962)
                composer.startReplaceGroup(-101895381)
                val onClick = this.onClick
                val invalid = composer.changed(onClick) or composer.changed(modifier)
                var listener = composer.rememberedValue()
                if (invalid || listener === Composer.Empty) {
                    listener = SearchItemClickAction(onClick, modifier)
                    composer.updateRememberedValue(listener)
                }
                composer.endReplaceGroup()
                SearchItemsKt.SearchItem(modifier, listener as () -> Unit, composer, 0)
                composer.endReplaceGroup()
            }
        }
    }
}
