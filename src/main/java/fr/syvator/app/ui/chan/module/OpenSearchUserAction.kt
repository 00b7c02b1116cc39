/*
 * Asks the config screen to open user search by emitting an OpenSearchUser event on the view
 * model's event channel.
 */
package fr.syvator.app.ui.chan.module

import app.ui.search.SearchUserContractInput

internal class OpenSearchUserAction(
    private val viewModel: ChanModuleConfigViewModel,
    private val input: SearchUserContractInput,
) {
    suspend operator fun invoke() = viewModel.eventChannel.emit(SearchEvent.OpenSearchUser(input))
}
