package module

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.compat.getParcelableExtraCompat
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chan.module.ChanModuleActivity
import fr.syvator.app.ui.contact.ContactSyncActivity

internal class ChanModuleContract(private val kind: Int) : ActivityResultContract<Any, Any?>() {
    /**
     * kind 0 opens ChanModuleActivity with a ChanModuleActivityContractInput; any other kind opens
     * ContactSyncActivity with a team String.
     */
    override fun createIntent(context: Context, input: Any): Intent = when (kind) {
        0 -> Intent(context, ChanModuleActivity::class.java).apply { putExtra("input", input as ChanModuleActivityContractInput) }
        else -> Intent(context, ContactSyncActivity::class.java).apply { putExtra("team", input as String) }
    }

    /**
     * For kind 0, returns the TeamStoreKey under "output" only on RESULT_OK with an intent, else
     * null; other kinds always return Unit.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Any? =
        if (kind == 0) (if (resultCode == Activity.RESULT_OK && intent != null) intent.getParcelableExtraCompat(
            "output",
            TeamStoreKey::class.java
        ) else null) else Unit
}
