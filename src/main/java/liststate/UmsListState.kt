package liststate

import androidx.compose.foundation.pager.PagerState

/** The team profile's pager state as TeamMenuRefreshCoroutine and TeamSettingsContent name it (TeamSettingsHome hands them its PagerState). */
typealias UmsListState = PagerState

/** Brings the list back to its first page (TeamMenuRefreshCoroutine, when the medical-share tab is shown). */
suspend fun UmsListState.reset() = scrollToPage(0)
