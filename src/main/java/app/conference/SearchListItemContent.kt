package app.conference

import app.ui.search.ListItem

// Item content of the search list: recurrence items are shown with RecurrenceItem.
class SearchListItemContent(
    val onItemClick: (VcCreationEvent) -> Unit
) : Function5<d0.e_2, Int, ListItem, c1.k_2, Int, Unit> {

    override fun invoke(scope: d0.e_2, index: Int, item: ListItem, composer: c1.k_2, changed: Int) {
        // When bits 0x180 are clear, the item's change state is filled in: 256 if it changed, 128
        // if not. Bit 0x200 picks which check is used.
        val dirty = if ((changed and 0x180) == 0) {
            changed or (if (if ((changed and 0x200) == 0) composer.J(item) else composer.k(item)) 256 else 128)
        } else {
            changed
        }
        // 1152 is 0x480: the item is marked unchanged, bit 1024 is set and bit 0 is clear.
        if ((dirty and 0x481) == 1152 && composer.v()) {
            composer.x()
        } else {
            // Items of any other type produce no content.
            if (item is ListItem.VcRecurrenceItem) {
                composer.K(-217456921)
                val inputsChanged = composer.J(onItemClick) or composer.J(item)
                var cb = composer.f()
                // The callback is rebuilt only when onItemClick or the item changed, or the slot
                // holds c1.k_2.a_2.a.
                if (inputsChanged || cb === c1.k_2.a_2.a) {
                    cb = SwitchingProvider(0, onItemClick, item)
                    composer.D(cb)
                }
                composer.C()
                // Clicking issues DeleteRecurrence with this item's recurrence slug.
                RecurrenceItem(item, cb as () -> Unit, composer, 0)
            }
        }
    }
}
