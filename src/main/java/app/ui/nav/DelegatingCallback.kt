package app.ui.nav

import app.ui2.StateMachine

/**
 * Any dispatchKind value is accepted; none is rejected.
 */
class DelegatingCallback(
    private val receiver: StateMachine<Any>,
    private val dispatchKind: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // Every kind forwards to the same receiver method.
        when (dispatchKind) {
            0 -> receiver.dispatch(value)
            else -> receiver.dispatch(value)
        }
    }
}
