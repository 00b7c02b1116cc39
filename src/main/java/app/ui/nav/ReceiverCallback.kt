/*
 * Adapts a state machine into a one-argument callback that dispatches each value it receives.
 */
package app.ui.nav

import app.ui2.StateMachine

class ReceiverCallback(
    private val receiver: StateMachine<Any>,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        receiver.dispatch(value)
    }
}
