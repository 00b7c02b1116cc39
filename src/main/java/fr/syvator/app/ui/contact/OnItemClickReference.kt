/*
 * Adapts the view model's onItemClicked into a one-argument function object that forwards each
 * item unchanged.
 */
package fr.syvator.app.ui.contact

internal class OnItemClickReference(
    private val viewModel: ContactHomeViewModel,
) : Function1<ContactHomeViewModel.State.Item, Unit> {
    override fun invoke(p0: ContactHomeViewModel.State.Item) {
        viewModel.onItemClicked(p0)
    }
}
