package app.sidebar

class SideBarItemClickRef(
    private val viewModel: SideBarViewModel
) : (SideBarItem) -> Unit {
    override fun invoke(item: SideBarItem) {
        // Forwards every clicked item to the view model unchanged.
        viewModel.onItemClicked(item)
    }
}
