package module

import fr.syvator.app.ui.chan.module.ChanModuleConfigViewModel

/**
 * Bound reference to saveModule (the view model's submitForm). The receiver must be a ChanModuleConfigViewModel, or invoke
 * throws.
 */
class SaveModuleReference(
    arity: Int,
    private val receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : () -> Unit {
    override fun invoke() {
        (receiver as ChanModuleConfigViewModel).submitForm()
    }
}
