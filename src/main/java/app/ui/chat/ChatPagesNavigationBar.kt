/*
 * Fills a navigation bar row with one item per chat details page. It highlights the selected page
 * and reports taps to the caller.
 */
package app.ui.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.runtime.Composable
import fr.syvator.app.ui.chat.details.ChatDetailsPage
import fr.syvator.app.ui.chat.details.chatDetailsPages

@Composable
fun RowScope.ChatPagesNavigationBar(
    selectedPage: ChatDetailsPage,
    onPageSelected: (ChatDetailsPage) -> Unit
) {

    // Item order follows chatDetailsPages.
    for (page in chatDetailsPages) {
        NavigationBarItem(
            selected = page == selectedPage,
            onClick = { onPageSelected(page) },
            icon = { PageIconContent(page) },
            label = { PageLabelContent(page) },
        )
    }
}
