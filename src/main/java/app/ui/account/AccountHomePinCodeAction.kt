/*
 * When invoked, opens the PIN code bottom sheet in Set mode on the fragment's parent fragment
 * manager, passing the mode and a null intent id.
 */
package app.ui.account

import android.os.Bundle
import fr.syvator.app.domain.entities.PinCodeModalMode
import fr.syvator.app.ui.account.AccountHomeFragment
import app.ui.lock.PinCodeModalBottomSheetFragment

class AccountHomePinCodeAction(
    private val fragment: AccountHomeFragment,
) : () -> Unit {
    override fun invoke() {
        val mode = PinCodeModalMode.Set
        val modal = PinCodeModalBottomSheetFragment()
        val bundle = Bundle()
        bundle.putString("__app_modal_intent_id", null)
        bundle.putSerializable("mode", mode)
        // Arguments are attached before show so the sheet has them when it is created.
        modal.arguments = bundle
        modal.show(fragment.parentFragmentManager, "PinCodeModalBottomSheetFragment")
    }
}
