/*
 * Launches the activity with its arguments under the "args" extra and maps the activity's result
 * to a chat destination.
 */
package app.fennetix

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import extensions.getParcelableCompat
import app.navigation2.Destination
import fr.syvator.app.ui.chan.fennetix.FenneTixActivity

class FenneTixContract : ActivityResultContract<FenneTixArgs, Destination.Chat?>() {

    override fun parseResult(resultCode: Int, intent: Intent?): Destination.Chat? =
        if(resultCode == Activity.RESULT_OK && intent != null)
            intent.getParcelableCompat("new_chat_route", Destination.Chat::class.java)
        else null

    override fun createIntent(context: Context, input: FenneTixArgs): Intent {
        val intent = Intent(context, FenneTixActivity::class.java)
        intent.putExtra("args", input)
        return intent
    }

}
