/*
 * Immutable pair of an id and text; equality compares both fields.
 */
package app.benchmark

data class Item(val id: Int, val text: String)
