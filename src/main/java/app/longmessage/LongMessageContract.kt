/*
 * Starts LongMessageActivity with the input under the "input" extra. It returns the
 * MessageStoreKey found under the "output" extra. The result is null if the activity did not
 * return RESULT_OK, no intent came back, or the extra is absent.
 */
package app.longmessage

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.IntentCompat
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.longmessage.LongMessageActivity

internal class LongMessageContract : ActivityResultContract<LongMessageActivityContractInput, MessageStoreKey?>() {
  override fun createIntent(context: Context, input: LongMessageActivityContractInput): Intent {
    return Intent(context, LongMessageActivity::class.java)
      .putExtra("input", input)
  }

  override fun parseResult(resultCode: Int, intent: Intent?): MessageStoreKey? {
    if (resultCode != Activity.RESULT_OK) {
      return null
    }

    return intent
      ?.let { IntentCompat.getParcelableExtra(it, "output", MessageStoreKey::class.java) }
  }
}
