package app.search

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Updater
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
    val onSortChange: androidx.activity.compose.ManagedActivityResultLauncher<SortActivityPayload, SortActivityPayload>,
    val identifier: SearchListIdentifier,
    val filterState: MutableState<SearchListUiState>,
    val filterOverride: Boolean?,
    val onFilterChange: androidx.activity.compose.ManagedActivityResultLauncher<FilterActivityPayload<*>, FilterActivityPayload<*>>,
    val listContent: ComposableLambda
) : (Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val background = androidx.compose.foundation.background(
                androidx.compose.foundation.horizontalScroll(
                    androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifier, 1.0f),
                    androidx.compose.foundation.rememberScrollState(composer)
                ),
                composer.consume(androidx.compose.material3.MaterialTheme.colorScheme).n,
                androidx.compose.ui.graphics.RectangleShape
            )
            val spacing = 8f
            // No top padding in compact mode
            val padded = androidx.compose.foundation.layout.PaddingKt.i(
                background,
                spacing,
                if (isCompact) 0f else spacing,
                spacing,
                spacing
            )
            val measurePolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.SpaceBetween(4f), androidx.compose.ui.Alignment.Companion.CenterVertically, composer, 54)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = androidx.compose.ui.materializeModifier(padded, composer)
            val factory = androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
            if (composer.applier !is Applier<*>) {
                androidx.compose.runtime.invalidApplier()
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
            Updater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.SetMeasurePolicy, measurePolicy)
            Updater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.SetResolvedCompositionLocals, localMap)
            val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
            // The key hash is written on insertion or when the stored value differs, so an
            // unchanged hash costs no update.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                dg.a_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            Updater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash, materialized)
            val rowScope = androidx.compose.foundation.layout.RowScopeInstance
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
                val icon = androidx.compose.material.icons.Icons.AutoMirrored.Filled.Sort()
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
