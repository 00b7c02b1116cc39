package app.ui.search

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.IntentCompat
import fr.syvator.app.ui.search.SortActivity

/**
 * Opens the sort screen for a list, with the sort now chosen, and hands back the list and the sort
 * picked there (SortActivity.finishWithSort puts it under "sort_result"), or null when cancelled.
 */
class SortActivityContract : ActivityResultContract<SortActivityPayload, SortActivityPayload?>() {
    override fun createIntent(context: Context, input: SortActivityPayload): Intent =
        Intent(context, SortActivity::class.java)
            .putExtra(SearchScreenActivity.ACTIVITY_SORT_IDENTIFIER, input.identifier)
            .putExtra(SearchScreenActivity.ACTIVITY_SORT_NAME, input.selected)

    override fun parseResult(resultCode: Int, intent: Intent?): SortActivityPayload? {
        if (resultCode != RESULT_OK || intent == null) return null
        return IntentCompat.getParcelableExtra(intent, "sort_result", SortActivityPayload::class.java)
    }
}
