package fr.syvator.app.ui.chat.details.member

import androidx.activity.result.ActivityResultLauncher
import app.ui.search.SortActivityPayload
import fr.syvator.app.domain.entities.search.SearchListIdentifier

/**
 * The members list's sort button (ChanMembersSettingsFragment's onSort): opens the sort screen for
 * the members being edited, with [fragment]'s current sort checked; the pick comes back to the
 * launcher's callback (result.FormCallback kind 2).
 */
fun ActivityResultLauncher<SortActivityPayload>.onSortClicked(fragment: ChanMembersSettingsFragment) {
    val sort = fragment.viewModel.searchRequestFlow.value.sort
    launch(SortActivityPayload(SearchListIdentifier.ChanMembersEdit, sort.name))
}
