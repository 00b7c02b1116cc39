/*
 * Wraps the user search screen as an activity-result contract: createIntent puts the optional
 * input under the "input" extra, and parseResult reads the picked user back from the "output"
 * extra.
 */
package app.ui.search

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.IntentCompat
import fr.syvator.app.ui.search.SearchUserActivity

/** Opens the user search screen and returns the user picked there, or null when none was. */
class SearchUserContract : ActivityResultContract<SearchUserContractInput?, SearchUserContractOutput?>() {
    override fun createIntent(context: Context, input: SearchUserContractInput?): Intent =
        Intent(context, SearchUserActivity::class.java).putExtra("input", input)

    override fun parseResult(resultCode: Int, intent: Intent?): SearchUserContractOutput? {
        // A cancelled screen and a result that carries no intent both give null, the same as when
        // no user was picked.
        if (resultCode != RESULT_OK || intent == null) return null
        return IntentCompat.getParcelableExtra(intent, "output", SearchUserContractOutput::class.java)
    }
}
