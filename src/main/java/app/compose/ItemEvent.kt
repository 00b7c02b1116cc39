package app.compose

/**
 * An event on an item of a list, handed to the list's `(ItemEvent) -> Unit` handler
 * (app.support.MultiActionFunction0 kind 2 delivers one). It carries nothing of its own: nothing
 * reads a member of it.
 */
class ItemEvent
