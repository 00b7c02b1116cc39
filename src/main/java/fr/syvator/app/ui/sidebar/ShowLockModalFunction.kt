/*
 * Closes the drawer when the host is a MainActivity, then shows the PIN-code bottom sheet in Lock
 * mode through the sidebar's parent fragment manager.
 */
package fr.syvator.app.ui.sidebar

import android.os.Bundle
import app.ui.lock.PinCodeModalBottomSheetFragment
import fr.syvator.app.domain.entities.PinCodeModalMode
import fr.syvator.app.ui.MainActivity

class ShowLockModalFunction(private val fragment: SideBarFragment) : () -> Unit {
    override fun invoke() {
        (fragment.activity as? MainActivity)?.closeDrawer()
        val mode = PinCodeModalMode.Lock
        val modal = PinCodeModalBottomSheetFragment().apply {
            arguments = Bundle().apply {
                putString("__app_modal_intent_id", null)
                // The mode is stored under "mode" with putSerializable, so PinCodeModalMode must
                // be Serializable.
                putSerializable("mode", mode)
            }
        }
        modal.show(fragment.parentFragmentManager, "LockSessionModalBottomSheetFragment")
    }
}
