package app.ui.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.IntentCompat
import fr.syvator.app.ui.search.FILTER_PAYLOAD_EXTRA
import fr.syvator.app.ui.search.FilterActivity

/**
 * Opens the filter screen with a list and its current filters; gives back the list with the filters
 * chosen there ("filter_result", as FilterActivity.finishWithResult puts it), or null when cancelled.
 */
class FilterContract : ActivityResultContract<FilterActivityPayload<*>, FilterActivityPayload<*>?>() {
    override fun createIntent(context: Context, input: FilterActivityPayload<*>): Intent =
        Intent(context, FilterActivity::class.java).putExtra(FILTER_PAYLOAD_EXTRA, input)

    override fun parseResult(resultCode: Int, intent: Intent?): FilterActivityPayload<*>? {
        if (resultCode != Activity.RESULT_OK || intent == null) return null
        return IntentCompat.getParcelableExtra(intent, "filter_result", FilterActivityPayload::class.java)
    }
}
