/*
 * Renders the second list of the home screen's current state at full size. Because uiState.value
 * is read during composition, setting a new state recomposes the list, and item clicks and toggles
 * go to the fragment's view model.
 */
package fr.syvator.app.ui.contact

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

internal class ContactListContentSecond(
    private val fragment: ContactHomeFragment,
    private val uiState: MutableState<ContactHomeViewModel.State>,
) {

    @Composable
    operator fun invoke() {
        ContactListContent(
            items = uiState.value.lists.secondItems,
            onItemClick = fragment.viewModel::onItemClicked,
            onToggleContact = fragment.viewModel::toggleContact,
            Modifier.fillMaxSize(),
            null,
        )
    }
}
