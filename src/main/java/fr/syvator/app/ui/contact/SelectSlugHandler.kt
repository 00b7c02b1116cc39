/*
 * Adds a slug to the selection once, then restarts the job watching the selected chans; a
 * duplicate slug changes nothing.
 */
package fr.syvator.app.ui.contact

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun ContactAddViewModel.selectSlug(slug: String) {
    if (slug !in selectedSlugs) {
        selectedSlugs.add(slug)
        selectionJob?.cancel()
        updateSelectedChans(state.value.selectedChans.mapNotNull { it.chan })
        selectionJob = viewModelScope.launch {
            watchSelectedChans()
        }
    }
}
