package app.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.braterel.putModalIntentId
import compat.getParcelableExtraCompat
import fr.syvator.app.ui.share.ShareActivity

class ShareActivityContract : androidx.activity.result.contract.ActivityResultContract<ResolvedShareDataWrapper, ShareActivityOutputPayload?>() {

    /**
     * input.data travels under the "shareData" key, and appModalId is attached separately through
     * putModalIntentId.
     */
    override fun a(context: Context, input: ResolvedShareDataWrapper): Intent {
        val intent = Intent(context, ShareActivity::class.java).putExtra("shareData", input.data)
        intent.putModalIntentId(input.appModalId)
        return intent
    }

    /**
     * The payload is looked up only when the result is RESULT_OK and an intent came back.
     */
    override fun c(intent: Intent?, resultCode: Int): ShareActivityOutputPayload? =
        if (resultCode == Activity.RESULT_OK && intent != null) {
            intent.getParcelableExtraCompat<ShareActivityOutputPayload>(
                "payload",
                ShareActivityOutputPayload::class.java,
            )
        } else {
            // A non-OK result code or a missing intent yields null rather than a payload.
            null
        }
}
