package app.sidebar

class ItemClickAction(
    private val viewModel: SideBarViewModel,
    private val initialItem: SideBarItem.Entry
) : () -> Unit {
    /**
     * Always reports the item captured at construction, whatever happens later.
     */
    override fun invoke() { viewModel.onItemClicked(initialItem) }
}
