/*
 * Switches the details page only when it differs from the current one, clearing any selection
 * before setting the new page.
 */
package fr.syvator.app.ui.chat.details

class ChatDetailsPageSelector(private val viewModel: ChatDetailsViewModel) : (ChatDetailsPage) -> Unit {

    override fun invoke(value: ChatDetailsPage) {
        if (viewModel.pageState.value != value) {
            viewModel.selectionState.value = null
            viewModel.page.value = value
        }
    }
}
