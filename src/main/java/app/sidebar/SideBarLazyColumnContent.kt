/*
 * Fills a lazy list with one row per sidebar item from the view model state. After the items it
 * adds an optional update row and an optional footer row.
 */
package app.sidebar

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

/**
 * Side bar lazy column content
 */
private class SideBarLazyColumnContent(
    private val showHeader: Boolean,
    private val stateHolder: State<SideBarViewModel.State>,
    private val viewModel: SideBarViewModel,
    private val itemContent: (SideBarItem) -> Unit,
    private val headerContent: () -> Unit,
    private val footerContent: () -> Unit,
    private val context: Context,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // The datasource is read once per invocation, so the key and contentType lambdas index
        // this same snapshot.
        val data = stateHolder.value.datasource
        with(scope) {
            // Using item keys lets rows keep their state when items move. Because contentType is
            // the item object itself, only equal items share recycled compositions.
            items(
                count = data.size,
                key = { index -> data[index].key },
                contentType = { index -> data[index] },
            ) {
                SideBarItemContent3(data, viewModel, itemContent, stateHolder, it)
            }

            // The update row is placed after all sidebar items, and only when showHeader is true.
            if (showHeader) {
                item {
                    SidebarUpdateItem(headerContent)
                }
            }
            // Footer visibility is read from the state rather than a constructor flag, so it
            // follows state changes.
            if (stateHolder.value.showFooter) {
                item {
                    SidebarItemsContent(footerContent, context, viewModel)
                }
            }
        }
    }
}
