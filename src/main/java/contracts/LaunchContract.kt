package contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.ui.search.SearchUserContract
import app.ui.search.SearchUserContractInput
import fr.syvator.app.ui.chan.module.SearchResultEvent

/**
 * The user search as ChanModuleConfigFragment launches it for a module role: opens the search
 * screen ([SearchUserContract]) with the view model's input and turns what comes back into the
 * event its view model handles, the picked user's slug or null when none was picked.
 */
class LaunchContract : ActivityResultContract<SearchUserContractInput, SearchResultEvent>() {
    private val search = SearchUserContract()

    override fun createIntent(context: Context, input: SearchUserContractInput): Intent =
        search.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): SearchResultEvent =
        SearchResultEvent.OnUserSearchResult(search.parseResult(resultCode, intent)?.user)
}
