package app.ui2

/**
 * Adds no members of its own; it names an EventDispatcher over the same event type.
 */
interface StateMachine<Event> : EventDispatcher<Event>
