package module

import fr.syvator.app.ui.chan.module.ChanModuleConfigViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to saveModule. The receiver must be a ChanModuleConfigViewModel, or invoke
 * throws.
 */
class SaveModuleReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    override fun invoke() {
        (receiver as ChanModuleConfigViewModel).saveModule()
    }
}
