/*
 * Adapts a StateMachine to a plain function; each call dispatches its argument.
 */
package app.ui.vidal

import app.ui2.StateMachine

class FunctionCallback(
    private val receiver: StateMachine<Any?>,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        receiver.dispatch(p1)
    }
}
