/*
 * Turns changes to searchFieldValue into updates of searchRequest.query and keeps collecting until
 * the calling coroutine is cancelled.
 */
package fr.syvator.app.ui.directory.membersteam

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun MembersTeamViewModel.stateLoad() {
    snapshotFlow { searchFieldValue }
        .distinctUntilChanged()
        .collectLatest {
            // Debounces typing before the search request is updated
            delay(250)
            // collectLatest cancels this block when newer text arrives, so typing "a" then "ab"
            // within 250 ms applies only "ab". copy keeps every other field of the request.
            val newRequest = searchRequest.value.copy(query = it.text)
            searchRequest.value = newRequest
        }
}
