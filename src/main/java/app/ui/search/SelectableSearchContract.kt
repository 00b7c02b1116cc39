/*
 * Launches SelectableSearchActivity with a SearchSource under the "search_data" extra and reads
 * its answer back as a ResultValue from the "search_result" extra.
 */
package app.ui.search

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.IntentCompat
import fr.syvator.app.ui.search.SearchSource
import fr.syvator.app.ui.search.SelectableSearchActivity
import app.ui.form2.ResultValue

class SelectableSearchContract : ActivityResultContract<SearchSource<*>, ResultValue?>() {
    override fun createIntent(context: Context, input: SearchSource<*>): Intent {
        val intent = Intent(context, SelectableSearchActivity::class.java)
        intent.putExtra("search_data", input)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ResultValue? {
        // A cancelled result, a missing intent or a missing extra all yield null, so callers must
        // handle the case of no selection.
        if (resultCode == RESULT_OK && intent != null)
            return IntentCompat.getParcelableExtra(intent, "search_result", ResultValue::class.java)
        return null
    }
}
