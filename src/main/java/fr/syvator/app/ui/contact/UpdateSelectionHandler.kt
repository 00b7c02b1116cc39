/*
 * Sets the moderator flag on the selected chan whose slug matches by rebuilding it with the same
 * slug and chan, leaving the other items and their order unchanged.
 */
package fr.syvator.app.ui.contact

import fr.syvator.app.ui.contact.ContactAddViewModel.State.ChanSearchItem
import kotlinx.coroutines.flow.update

internal fun ContactAddViewModel.updateSelection(slug: String, isModerator: Boolean) {
    state.update {
        val newList = it.selectedChans.map { chanItem ->
            if (chanItem.slug == slug) {
                ContactAddViewModel.State.ChanItem(chanItem.slug, chanItem.chan, isModerator)
            } else {
                chanItem
            }
        }
        it.copy(selectedChans = newList)
    }
}
