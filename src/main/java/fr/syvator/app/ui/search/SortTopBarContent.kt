/*
 * Builds the sort screen's top bar and wires its icons to the activity. Navigation finishes with
 * the current sort, clear finishes with an empty sort name, and done applies the sort.
 */
package fr.syvator.app.ui.search

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.search.FilterTopBar
import fr.syvator.app.R

@Composable
private fun SortTopBarContent(activity: SortActivity) {
    FilterTopBar(
        title = stringResource(R.string.sort_activity_label),
        navigationIcon = activity.sortName.value,
        onNavigationIconClick = { activity.finishWithSort() },
        onClearIconClick = { activity.finishWithSort(newSortName = "") },
        onDoneIconClick = { activity.applySort() },
        actions = null,
        content = { activity.SortScreen() },
    )
}
