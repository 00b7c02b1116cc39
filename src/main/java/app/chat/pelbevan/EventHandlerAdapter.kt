package app.chat.pelbevan

import app.ui2.StateMachine

// Forwards view events to a state machine; both selector values dispatch the same way.
internal class EventHandlerAdapter(private val arity: Int, val receiver: Any) :
  (ViewEvent) -> Unit {
  override fun invoke(p1: ViewEvent) {
    when (arity) {
      0 -> {
        // Throws ClassCastException if receiver is not a StateMachine; the type argument is not
        // checked at runtime.
        val receiver = receiver as StateMachine<ViewEvent>
        receiver.dispatch(p1)
      }
      else -> {
        val receiver = receiver as StateMachine<ViewEvent>
        receiver.dispatch(p1)
      }
    }
  }
}
