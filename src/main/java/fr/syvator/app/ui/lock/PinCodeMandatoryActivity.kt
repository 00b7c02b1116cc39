package fr.syvator.app.ui.lock

import android.os.Bundle
import app.ui.lock.PinCodeMandatoryBase
import app.ui.lock.PinCodeModalBottomSheetFragment
import fr.syvator.app.domain.entities.PinCodeModalMode

/**
 * The modal that UiEvent.PinCodeMandatory and UiEvent.ForgotPinCode open: the PIN sheet in Set
 * mode, carrying this modal's id, over an otherwise empty activity.
 */
class PinCodeMandatoryActivity : PinCodeMandatoryBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val sheet = PinCodeModalBottomSheetFragment()
            sheet.arguments = Bundle().apply {
                putString("__app_modal_intent_id", intent.getStringExtra("__app_modal_intent_id"))
                putSerializable("mode", PinCodeModalMode.Set)
            }
            sheet.show(supportFragmentManager, "PinCodeModalBottomSheetFragment")
        }
    }
}
