package app.ui2

/**
 * Adds no members of its own; it names an EventDispatcher over the same three types.
 */
interface StateMachine<State, Event, Effect> : EventDispatcher<State, Event, Effect>
