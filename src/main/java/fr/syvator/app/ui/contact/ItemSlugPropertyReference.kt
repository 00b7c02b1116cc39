/*
 * Reads the slug of a channel search item, with no other logic.
 */
package fr.syvator.app.ui.contact

internal object ItemSlugPropertyReference{
    fun get(item: ContactAddViewModel.State.ChanSearchItem) = item.slug
}
