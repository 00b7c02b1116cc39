/*
 * Result contract that launches RegisterActivity. An optional input is attached as the "input"
 * extra together with its modal id, and the output is read back from the "output" extra.
 */
package app.forms2

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import extensions.getParcelableCompat
import app.braterel.putModalIntentId
import fr.syvator.app.ui.register.RegisterActivity

class RegisterContract : ActivityResultContract<RegisterContractInput?, RegisterContractOutput?>() {
	override fun createIntent(context: Context, input: RegisterContractInput?): Intent {
		val intent = Intent(context, RegisterActivity::class.java)
		// A null input produces an intent with no extras.
		if (input != null) {
			val intent1 = intent.putExtra("input", input)
			if (intent1 != null) {
				intent1.putModalIntentId(input.appModalId)
			}
		}
		return intent
	}

	override fun parseResult(resultCode: Int, intent: Intent?): RegisterContractOutput? {
		// Any result code other than RESULT_OK, or a missing intent, yields null.
		return if(resultCode == Activity.RESULT_OK && intent != null) {
			intent.getParcelableCompat("output", RegisterContractOutput::class.java)
		} else null
	}

}
