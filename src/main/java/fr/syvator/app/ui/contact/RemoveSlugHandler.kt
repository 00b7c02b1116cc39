/*
 * Drops a slug from the selected set and from the selected chans in state.
 */
package fr.syvator.app.ui.contact

import kotlinx.coroutines.flow.update

internal fun ContactAddViewModel.removeSlug(slug: String) {
    selectedSlugs.remove(slug)
    state.update {
        it.copy(selectedChans = it.selectedChans.filter { chanItem -> chanItem.slug != slug })
    }
}
