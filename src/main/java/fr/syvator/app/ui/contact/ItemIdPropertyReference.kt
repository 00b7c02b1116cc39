/*
 * Reads the id of a home-screen state item, with no other logic.
 */
package fr.syvator.app.ui.contact

internal object ItemIdPropertyReference {
    fun get(item: ContactHomeViewModel.State.Item) = item.id
}
