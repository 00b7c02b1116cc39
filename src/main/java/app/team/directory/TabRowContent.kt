/*
 * Emits one Material tab per entry, in list order, so a tab's list position is also its pager page
 * index. A tab is marked selected while the pager's current page equals that index. Its click
 * handler is built by LaunchSaveAction from the coroutine scope, pager state and index. Each label
 * is chosen from the tab's ProfessionalInfoTab value.
 */
package app.team.directory

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.chan.form.ComposeUtils
import fr.syvator.app.R
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalFoundationApi::class)
internal class TabRowContent(
    val tabs: ArrayList<TeamSettingsProfessionalInformationTabContent>,
    val pagerState: PagerState,
    val coroutineScope: CoroutineScope,
) {
    @Composable
    operator fun invoke() {
        tabs.forEachIndexed { index, tab ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = remember(coroutineScope, pagerState, index) {
                    LaunchSaveAction(
                        coroutineScope,
                        pagerState,
                        index
                    )
                },
                text = {
                    Text(
                        when(tab.tab) {
                            ProfessionalInfoTab.TEAM -> ComposeUtils.getString2(R.string.team_settings_professional_information_title)
                            ProfessionalInfoTab.SIGNATURE -> ComposeUtils.getString2(R.string.team_settings_professional_information_signature_title)
                            ProfessionalInfoTab.WORKPLACE -> ComposeUtils.getString2(R.string.team_settings_professional_information_workplace_title)
                        }
                    )
                }
            )
        }
    }
}
