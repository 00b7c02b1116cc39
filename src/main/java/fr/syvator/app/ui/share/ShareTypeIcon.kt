/*
 * Maps each search type to its drawable for the tab icon. The icon is decorative, with no content
 * description, and the when has no else, so a new SearchType needs a branch here.
 */
package fr.syvator.app.ui.share

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import fr.syvator.app.R
import sharing.SearchFilterState.SearchType

@Composable
fun ShareTypeIcon(type: SearchType) {
    val icon = when (type) {
        SearchType.CHAN -> painterResource(R.drawable.pl_icon_group)
        SearchType.USER -> painterResource(R.drawable.pl_icon_user)
        SearchType.SHARED_FILES -> painterResource(R.drawable.pl_icon_files)
    }
    Icon(painter = icon, contentDescription = null)
}
