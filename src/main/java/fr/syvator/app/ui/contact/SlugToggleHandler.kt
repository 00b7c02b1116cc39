/*
 * Binds a channel item to a toggle callback, so each Boolean passed in is forwarded together with
 * that item's slug.
 */
package fr.syvator.app.ui.contact

internal class SlugToggleHandler(
    private val onToggle: (String, Boolean) -> Unit,
    private val item: ContactAddViewModel.State.ChanItem,
) : Function1<Boolean, Unit> {
    override fun invoke(p0: Boolean) {
        onToggle(item.slug, p0)
    }
}
