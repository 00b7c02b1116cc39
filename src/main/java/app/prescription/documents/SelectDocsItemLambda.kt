package app.prescription.documents

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import kotlinx.collections.immutable.ImmutableList

/**
 * Renders the row at index in items, with its selection read from state on each run.
 */
class SelectDocsItemLambda(
    @JvmField val items: ImmutableList<*>,
    @JvmField val viewModel: RxSelDocsModelTabViewModel,
    @JvmField val state: State<*>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Unchecked cast, so a non-Item entry in items throws ClassCastException here.
        val item = items.get(index) as RxSelDocsModelTabState.ModelItem
        val selected = (state.value as RxSelDocsModelTabState).selectedModels.contains(item)
        val viewModel = this.viewModel
        // The references are made again only when the view model changes; otherwise the remembered ones
        // are reused (viewModel::toggleItem and viewModel::starItem, the compiled reference classes).
        val onToggle = remember(viewModel) { ItemSelectionReference(viewModel) }
        val onFavToggle = remember(viewModel) { LoadModelReference(viewModel) }
        DocumentRow(
            item,
            selected,
            onToggle,
            onFavToggle,
        )
        // Every row but the datasource's last gets a divider below it.
        if (index != (state.value as RxSelDocsModelTabState).datasource.lastIndex) {
            HorizontalDivider()
        }
    }
}
