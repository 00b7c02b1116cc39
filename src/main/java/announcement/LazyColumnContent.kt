/*
 * Fills a LazyListScope from one of two sources, picked by variant. For variant 0, first is a
 * State holding an Announcement, and each of its title, message, image and link that is non-null
 * is wrapped in its item composable and handed to e0_2.c, in that order. Null parts are skipped,
 * so an announcement with only a message yields one call. For any other variant, first is the
 * SideBarFragment2 and second the p1_2 state, and three lambdas go to e0_2.c in turn: the favorite
 * item, a static item and the section.
 */
package announcement

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import app.sidebar.FavoriteItemContent
import app.sidebar.ItemComposables
import app.sidebar.SideBarFragment2
import app.sidebar.SideBarItemSection
import app.util2.p1_2
import d0.e0_2
import fr.syvator.app.domain.entities.Announcement
import fr.syvator.app.ui.announcement.AnnouncementActivity
import fr.syvator.app.ui.announcement.AnnouncementImageItem
import fr.syvator.app.ui.announcement.AnnouncementLinkItem
import fr.syvator.app.ui.announcement.AnnouncementTextItem
import fr.syvator.app.ui.announcement.AnnouncementTitleItem

class LazyColumnContent(
    val variant: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val variant = this.variant
        val scope = p1 as LazyListScope
        when (variant) {
            0 -> {
                val data = first as State<*>
                // Each field re-reads data.value, and the State must hold an Announcement or the
                // cast throws.
                val title = (data.value as Announcement).title
                if (title != null) {
                    val titleItem = AnnouncementTitleItem(title)
                    e0_2.c(scope, null, composableLambdaInstance(1844592131, true, titleItem), 3)
                }
                val message = (data.value as Announcement).message
                if (message != null) {
                    val textItem = AnnouncementTextItem(message)
                    e0_2.c(scope, null, composableLambdaInstance(-1998677396, true, textItem), 3)
                }
                val image = (data.value as Announcement).image
                if (image != null) {
                    val imageItem = AnnouncementImageItem(image)
                    e0_2.c(scope, null, composableLambdaInstance(1376511947, true, imageItem), 3)
                }
                val link = (data.value as Announcement).link
                if (link != null) {
                    // second is cast only when a link is present, so it is read only for
                    // announcements that have one.
                    val activity = second as AnnouncementActivity
                    val linkItem = AnnouncementLinkItem(activity, link)
                    e0_2.c(scope, null, composableLambdaInstance(456733994, true, linkItem), 3)
                }
                return Unit
            }
            else -> {
                val sideBar = first as SideBarFragment2
                val state = second as p1_2
                val favoriteItem = FavoriteItemContent(state, sideBar)
                e0_2.c(scope, null, composableLambdaInstance(-1094892739, true, favoriteItem), 3)
                // ItemComposables.staticItem is an existing lambda, so unlike its neighbours it is
                // not wrapped in a new composableLambdaInstance.
                e0_2.c(scope, null, ItemComposables.staticItem, 3)
                val section = SideBarItemSection(state, sideBar)
                e0_2.c(scope, null, composableLambdaInstance(1874895109, true, section), 3)
                return Unit
            }
        }
    }
}
