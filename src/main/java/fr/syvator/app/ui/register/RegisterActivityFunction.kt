/*
 * Adapts a RegisterActivity into a plain callback value, so code that takes a result function can
 * close that activity with the result.
 */
package fr.syvator.app.ui.register

import app.forms2.RegisterContractOutput
import fr.syvator.app.ui.register.RegisterActivity.Companion.finishWithResult

/**
 * Forwards a register result to the given [RegisterActivity].
 */
class RegisterActivityFunction(private val receiver: RegisterActivity) :
    (RegisterContractOutput) -> Unit {
    override fun invoke(input: RegisterContractOutput) {
        receiver.finishWithResult(input)
    }
}
