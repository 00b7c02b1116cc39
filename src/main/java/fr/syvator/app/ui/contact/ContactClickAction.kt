package fr.syvator.app.ui.contact

/** A contact row's tap (app.contact.ContactListItemContent): hands the row's item to [onClick]. */
class ContactClickAction(
    private val onClick: (ContactHomeViewModel.State.Item) -> Unit,
    private val item: ContactHomeViewModel.State.Item.ContactItem,
) : () -> Unit {
    override fun invoke() = onClick(item)
}
