package fr.syvator.app.ui.contact

/** A user row's tap (app.contact.ContactListItemContent): hands the row's item to [onClick]. */
class UserClickAction(
    private val onClick: (ContactHomeViewModel.State.Item) -> Unit,
    private val item: ContactHomeViewModel.State.Item.UserItem,
) : () -> Unit {
    override fun invoke() = onClick(item)
}
