/*
 * Wraps one of two zero-argument actions as a function reference, and the constructor used fixes
 * which one runs. The full constructor selects case 0, which sets the receiver ChatViewModel's
 * audio recorder active. The receiver-only constructor describes openChanModuleConfig on
 * ChanModuleGroupViewModel and selects case 1, which launches OpenChanModuleConfigEffect in that
 * view model's scope.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import pelbevan.ui.ChanModuleGroupViewModel as ChanModuleViewModel
import pelbevan.ui.OpenChanModuleConfigEffect
import fr.syvator.app.ui.chat.ChatViewModel as ChatViewModel3
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

class OpenChanModuleConfigRef : FunctionReferenceImpl, Function0<Any?> {
    private val caseIndex: Int

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
    ) : super(arity, receiver, owner, name, signature, flags) {
        caseIndex = 0
    }

    constructor(receiver: Any?) : super(
        0,
        receiver,
        ChanModuleViewModel::class.java,
        "openChanModuleConfig",
        "openChanModuleConfig()V",
        0,
    ) {
        caseIndex = 1
    }

    override fun invoke() {
        when (caseIndex) {
            0 -> (receiver as ChatViewModel3).audioRecorder.setActive(true)
            else -> {
                val viewModel = receiver as ChanModuleViewModel
                // invoke returns right after launching; the effect runs later in viewModelScope
                // and is cancelled together with the view model.
                viewModel.viewModelScope.launch { OpenChanModuleConfigEffect(viewModel).invoke() }
            }
        }
    }
}
