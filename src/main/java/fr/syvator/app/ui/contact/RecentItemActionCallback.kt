/*
 * Binds a user item to a click callback, so invoking it with no arguments passes that item to
 * onClick.
 */
package fr.syvator.app.ui.contact

internal class RecentItemActionCallback(
    private val onClick: (ContactHomeViewModel.State.Item) -> Unit,
    private val item: ContactHomeViewModel.State.Item.UserItem,
) : Function0<Unit> {
    override fun invoke() {
        onClick(item)
    }
}
