/*
 * Draws a 24 dp icon for a tab, choosing a drawable from the tab's AccountTab value.
 */
package fr.syvator.app.ui.account

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import app.ui.account.AccountTab
import app.ui.account.AccountTabContent

@Composable
internal fun TabIconContent(tab: AccountTabContent) {
    // contentDescription is null, so accessibility services skip the icon and the item's label
    // carries the text.
    Icon(
        painter = when (tab.tab) {
            AccountTab.TEAMS -> painterResource(R.drawable.pl_icon_earth)
            AccountTab.PROFESSIONAL_INFORMATION -> painterResource(R.drawable.pl_icon_book2)
            AccountTab.INFORMATION -> painterResource(R.drawable.pl_icon_user)
            AccountTab.INTERFACE -> painterResource(R.drawable.pl_icon_gear)
            AccountTab.DEVICES -> painterResource(R.drawable.pl_icon_smartphone)
        },
        contentDescription = null,
        modifier = Modifier.size(24.dp)
    )
}
