package app.search

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import app.util2.a4_2
import fr.syvator.app.R
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import app.chan.form.ComposeStrings
import app.ui.search.FilterActivityPayload
import app.ui.search.SearchListUiState
import app.ui.search.SortActivityPayload

/**
 * Header row with optional sort and filter buttons, followed by listContent, all emitted into one
 * layout node.
 */
class SearchListContent(
    val isCompact: Boolean,
    val options: SearchListOptions,
    val onSortChange: c.j_2<SortActivityPayload, SortActivityPayload>,
    val identifier: SearchListIdentifier,
    val filterState: MutableState<SearchListUiState>,
    val filterOverride: Boolean?,
    val onFilterChange: c.j_2<FilterActivityPayload<*>, FilterActivityPayload<*>>,
    val listContent: ComposableLambda
) : (Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val background = androidx.compose.foundation.a_2.b(
                g1.k_2.e(
                    androidx.compose.foundation.layout.g_2.d(Modifier, 1.0f),
                    g1.k_2.j(composer)
                ),
                composer.consume(z0.g3_2.a_5).n,
                v1.o2_2.a
            )
            val spacing = 8f
            // No top padding in compact mode
            val padded = androidx.compose.foundation.layout.f_2.i(
                background,
                spacing,
                if (isCompact) 0f else spacing,
                spacing,
                spacing
            )
            val measurePolicy = c0.x1_2.b(c0.c_2.g(4f), o1.b_2.a_2.k, composer, 54)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = androidx.compose.ui.c_2.c(padded, composer)
            val factory = n2.e_2.a_2.b_5
            if (composer.applier !is Applier<*>) {
                va.a_2.c()
                throw NullPointerException()
            }
            // The node is created only while inserting and reused on later passes. createNode and
            // useNode must never both run in one pass.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            a4_2.a(composer, n2.e_2.a_2.f, measurePolicy)
            a4_2.a(composer, n2.e_2.a_2.e_4, localMap)
            val setCompositeKeyHash = n2.e_2.a_2.g
            // The key hash is written on insertion or when the stored value differs, so an
            // unchanged hash costs no update.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                dg.a_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            a4_2.a(composer, n2.e_2.a_2.d_4, materialized)
            val rowScope = c0.b2_2.a
            // Each optional button sits in its own replace group. Toggling showSort or showFilter
            // then never shifts the remembered click action of the other.
            composer.startReplaceGroup(518676869)
            val options = this.options
            val empty = Composer.Empty
            val showSort = options.showSort
            val identifier = this.identifier
            val uiState = this.filterState
            if (showSort) {
                val label = ComposeStrings.stringResource(composer, R.string.search_list_header_sort_label)
                val icon = t0.k_2.a()
                val sortApplied = uiState.value.isSortApplied
                composer.startReplaceGroup(518686922)
                val launcher = this.onSortChange
                // The click action is rebuilt when the launcher instance, identifier or state
                // holder changes. Composer.Empty marks the first pass, when nothing is stored yet.
                // Otherwise the same action is reused.
                val invalid = composer.changedInstance(launcher) or composer.changed(identifier) or
                    composer.changed(uiState)
                var onClick = composer.rememberedValue()
                if (invalid || onClick == empty) {
                    onClick = SortClickAction(launcher, identifier, uiState, 0)
                    composer.updateRememberedValue(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                val onClickAction = onClick as () -> Unit
                composer.endReplaceGroup()
                SearchListComponents.HeaderButton(label, icon, sortApplied, null, false, onClickAction, composer, 0, 24)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(518692549)
            if (options.showFilter) {
                val label = ComposeStrings.stringResource(composer, R.string.search_list_header_filter_label)
                val icon = v0.y_2.a()
                // A non-null filterOverride wins over the state. Null falls back to
                // isFilterApplied from the current ui state.
                val filterApplied = filterOverride ?: uiState.value.isFilterApplied
                composer.startReplaceGroup(518703532)
                val launcher = this.onFilterChange
                val invalid = composer.changedInstance(launcher) or composer.changed(identifier) or
                    composer.changed(uiState)
                var onClick = composer.rememberedValue()
                if (invalid || onClick == empty) {
                    onClick = FilterClickAction(launcher, identifier, uiState)
                    composer.updateRememberedValue(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                val onClickAction = onClick as () -> Unit
                composer.endReplaceGroup()
                SearchListComponents.HeaderButton(label, icon, filterApplied, null, false, onClickAction, composer, 0, 24)
            }
            composer.endReplaceGroup()
            // listContent is emitted inside the same node after the buttons, so it always follows
            // them.
            listContent.invoke(rowScope, composer, 6)
            composer.endNode()
        }
    }
}
