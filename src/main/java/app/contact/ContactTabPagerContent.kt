package app.contact

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import java.util.ArrayList

/**
 * Each page shows the content of the tab at the same list position.
 */
class ContactTabPagerContent(val tabs: ArrayList<ContactTabContent>) : @Composable (PagerScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: PagerScope, page: Int) {
        // page must lie within tabs or get throws.
        tabs.get(page).content.invoke()
    }
}
