/*
 * Launches ShareActivity with the wrapped share data and modal id, then turns its reply into the
 * chosen destination and share data, or null.
 */
package app.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.braterel.putModalIntentId
import androidx.core.content.IntentCompat
import fr.syvator.app.ui.share.ShareActivity

class ShareActivityContract : androidx.activity.result.contract.ActivityResultContract<ResolvedShareDataWrapper, ShareActivityOutputPayload?>() {

    override fun createIntent(context: Context, input: ResolvedShareDataWrapper): Intent {
        // Only the data goes under the shareData extra, and putModalIntentId attaches the modal id
        // separately.
        val intent = Intent(context, ShareActivity::class.java).putExtra("shareData", input.data)
        intent.putModalIntentId(input.appModalId)
        return intent
    }

    /**
     * A result other than RESULT_OK, or no intent, gives null, and so does a RESULT_OK intent with
     * no payload extra.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ShareActivityOutputPayload? =
        if (resultCode == Activity.RESULT_OK && intent != null) {
            IntentCompat.getParcelableExtra(
                intent,
                "payload",
                ShareActivityOutputPayload::class.java,
            )
        } else {
            null
        }
}
