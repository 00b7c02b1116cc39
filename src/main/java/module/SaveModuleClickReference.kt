/*
 * Click callback that calls the view model's submitForm; the receiver must be a
 * ChanModuleConfigViewModel, or it throws ClassCastException.
 */
package module

import fr.syvator.app.ui.chan.module.ChanModuleConfigViewModel

class SaveModuleClickReference(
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
