/*
 * Adapts `onItemClick` of the sidebar view model to an `(SideBarItem) -> Unit` callback.
 */
package app.sidebar

internal class ViewModelActionReference(private val viewModel: SideBarViewModel) : kotlin.jvm.functions.Function1<app.sidebar.SideBarItem, kotlin.Unit> {
    override fun invoke(item: SideBarItem) {
        viewModel.onItemClick(item)
    }
}
