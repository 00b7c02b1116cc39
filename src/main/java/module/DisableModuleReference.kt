/*
 * Click callback that launches DisableModuleCoroutine in the view model's viewModelScope, so the
 * disable request runs off the click and ends with the scope.
 */
package module

import androidx.lifecycle.viewModelScope
import fr.syvator.app.ui.chan.module.ChanModuleConfigViewModel
import kotlinx.coroutines.launch

class DisableModuleReference(
    arity: Int,
    private val receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : () -> Unit {
    override fun invoke() {
        // The receiver must be a ChanModuleConfigViewModel, or the click throws
        // ClassCastException.
        val vm = receiver as ChanModuleConfigViewModel
        vm.viewModelScope.launch {
            DisableModuleCoroutine(vm).invoke()
        }
    }
}
