/*
 * Renders one pager page by looking up the tab at the page index and invoking its composable
 * content with the same composer, so the index must lie within the tab list.
 */
package team.ums

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import java.util.ArrayList

internal class MedicalSharePagerContent(
    private val tabs: ArrayList<MedicalShareTabContent>,
) : Function4<PagerScope, Int, Composer, Int, Unit> {
    override fun invoke(pageItem: PagerScope, pageIndex: Int, composer: Composer, changed: Int) {
        tabs[pageIndex].content.invoke(composer, 0)
    }
}
