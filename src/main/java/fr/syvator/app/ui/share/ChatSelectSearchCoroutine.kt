/*
 * Runs one search for whichever tab the shared view model's state currently shows, and writes the
 * outcome back into that view model. The query and filter are read from the view model, and the
 * call goes to the repository that matches the tab. Each success clears the error. Each failure
 * sets only the error message and leaves earlier results in place. This class keeps no state of
 * its own, so the view model owns every result.
 */
package fr.syvator.app.ui.share

import fr.syvator.app.domain.entities.chan.ChanSearchRequest
import fr.syvator.app.domain.entities.search.ChanSearchResponse
import fr.syvator.app.domain.entities.search.UserSearchRequest
import fr.syvator.app.domain.entities.search.request.SharedFilesSearchRequest
import kotlinx.coroutines.flow.update
import app.repository.SharedFilesSearchLambda
import repository.suspendInflight
import results.Outcome

class ChatSelectSearchCoroutine(
    private val viewModel: ShareChatSelectViewModel
) {

    suspend operator fun invoke() {
        // The same query value is passed as the first argument to each of the three repository
        // calls below.
        val token = viewModel.query

        when (viewModel.state.value.tab) {
            ShareSelectTab.CHANNEL -> {
                val searchRequest =
                    ChanSearchRequest(viewModel.filter, null, emptyList(), true)
                val result = viewModel.repository.search(token, searchRequest)
                when (result) {
                    is Outcome.OutcomeError -> {
                        // On failure only the error changes, so the list from an earlier
                        // successful search stays on screen.
                        viewModel.state.update { it.copy(error = result.error.errorMessage()) }
                    }
                    is Outcome.OutcomeSuccess -> {
                        // The result data is cast to ChanSearchResponse, and each channel becomes
                        // one ShareChatItem, replacing the whole item list.
                        viewModel.state.update {
                            it.copy(
                                items = (result.data as ChanSearchResponse).results.map { chan ->
                                    ShareSelectItem.ShareChatItem(
                                        chan
                                    )
                                },
                                error = null
                            )
                        }
                    }
                }
            }
            ShareSelectTab.DIRECT_MESSAGE -> {
                // Only users with the "member" role are requested, with the typed filter passed as
                // the typeahead text.
                val searchRequest = UserSearchRequest(
                    status = false,
                    role = listOf("member"),
                    typeahead = viewModel.filter
                )
                val result =
                    viewModel.userRepository.search(token, searchRequest)
                when (result) {
                    is Outcome.OutcomeError -> viewModel.state.update {
                        it.copy(
                            error = result.error.errorMessage()
                        )
                    }
                    is Outcome.OutcomeSuccess -> {
                        // User hits go to the separate userResults holder rather than into items,
                        // so on this tab the state's item list is not replaced.
                        viewModel.userResults.value = result.data
                        viewModel.state.update { it.copy(error = null) }
                    }
                }
            }
            ShareSelectTab.FILE -> {
                // The file request carries only the filter, and the repository call is wrapped in
                // SharedFilesSearchLambda and run through suspendInflight on the same repository.
                val model = SharedFilesSearchRequest(viewModel.filter)

                when (val result = viewModel.sharedFilesRepository.suspendInflight(
                    SharedFilesSearchLambda(
                        viewModel.sharedFilesRepository,
                        token,
                        model,
                        null
                    )
                )) {
                    is Outcome.OutcomeError -> viewModel.state.update {
                        it.copy(error = result.error.errorMessage())
                    }
                    is Outcome.OutcomeSuccess -> viewModel.state.update {
                        it.copy(
                            items = result.data.results.map { files -> ShareSelectItem.UserResult(files) },
                            error = null
                        )
                    }
                }
            }
        }
    }
}
