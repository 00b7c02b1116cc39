/*
 * Reads the slug of a channel item, with no other logic.
 */
package fr.syvator.app.ui.contact

internal object SlugPropertyReference {
    fun get(receiver: ContactAddViewModel.State.ChanItem): String = receiver.slug
}
