package app.contact

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import java.util.ArrayList

/**
 * Each page shows the content of the tab at the same list position.
 */
class ContactTabPagerContent(val tabs: ArrayList<ContactTabContent>) : (PagerScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: PagerScope, page: Int, composer: Composer, changed: Int) {
        // page must lie within tabs or get throws; no change flags are passed on, so the content
        // never skips from caller flags.
        tabs.get(page).content.invoke(composer, 0)
        return Unit
    }
}
