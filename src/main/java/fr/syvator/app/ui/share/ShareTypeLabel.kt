/*
 * Picks the tab title string for each search type through appString and shows it as plain Text. As
 * with the icon, every SearchType value needs its own branch.
 */
package fr.syvator.app.ui.share

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import fr.syvator.app.R
import sharing.SearchFilterState.SearchType
import strings.appString

@Composable
fun ShareTypeLabel(type: SearchType) {
    val title = when (type) {
        SearchType.CHAN -> appString(R.string.share_chat_select_chan_option)
        SearchType.USER -> appString(R.string.share_chat_select_user_option)
        SearchType.SHARED_FILES -> appString(R.string.share_chat_select_shared_files_option)
    }
    Text(title)
}
