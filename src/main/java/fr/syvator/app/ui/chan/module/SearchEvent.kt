/*
 * Events that ModuleDataCollector handles; OpenSearchUser carries the input for launching user
 * search.
 */
package fr.syvator.app.ui.chan.module

import app.ui.search.SearchUserContractInput

sealed class SearchEvent {
    data class OpenSearchUser(val input: SearchUserContractInput) : SearchEvent()
}
