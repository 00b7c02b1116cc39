/*
 * Runs one delayed channel search for the add-contact view model. After a 250 ms pause it stores
 * the query and sets the loading flag in uiState. It then asks chanRepository for matching chans
 * in the team. On error it clears the flag and shows a snackbar; on success it replaces
 * searchResults with icon, slug and name items.
 */
package fr.syvator.app.ui.contact

import fr.syvator.app.domain.entities.chan.ChanSearchRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import results.Outcome

class SetChanSearchQueryCoroutine(private val self: ContactAddViewModel, private val v: String) {
    suspend operator fun invoke() {
        // Nothing is written before this wait ends, so cancelling the coroutine here leaves
        // searchQuery and uiState unchanged.
        delay(250)
        self.searchQuery = v
        self.uiState.update {
            it.copy(searchChanReqLoading = true)
        }
        // The current selectedSlugs are sent along with the query text.
        val request = ChanSearchRequest(v, false, self.selectedSlugs, false)
        when (val outcome = self.chanRepository.searchChans(self.teamSlug, request)) {
            is Outcome.OutcomeError -> {
                self.uiState.update {
                    it.copy(searchChanReqLoading = false)
                }
                self.showSnackbarError(outcome.error.errorMessage())
            }

            is Outcome.OutcomeSuccess -> {
                // searchResults is replaced as a whole, so an empty result list clears the results
                // shown.
                self.uiState.update { oldState ->
                    oldState.copy(
                        searchResults = outcome.data.map { chan ->
                            ContactAddViewModel.State.ChanSearchItem(
                                chan.iconDrawableRes,
                                chan.slug,
                                chan.name,
                            )
                        },
                        searchChanReqLoading = false,
                    )
                }
            }
        }
    }
}
