package app.ui.lock

import app.ui2.StateMachine

/**
 * Wraps StateMachine.dispatch as a Function1 so it can serve as a callback. Any value is forwarded
 * unchecked.
 */
class UnlockSessionFunctionReference(@Suppress("RedundantVisibilityModifier") public val receiver: StateMachine<Any>) : Function1<Any, Unit> {
  public override fun invoke(value: `Any`): Unit {
    receiver.dispatch(value)
  }
}
