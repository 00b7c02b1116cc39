/*
 * A closed set of screen events, with Idle as its only member.
 */
package app.braterel

sealed class BrateRelEvent {

  object Idle : BrateRelEvent()
}
