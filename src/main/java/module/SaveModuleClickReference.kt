package module

import fr.syvator.app.ui.chan.module.ChanModuleConfigViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class SaveModuleClickReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    /**
     * Bound reference to saveModule for the right-hand button. The receiver must be the view
     * model.
     */
    override fun invoke() {
        (receiver as ChanModuleConfigViewModel).saveModule()
    }
}
