/*
 * Renders the searchable chan list through SearchListScaffoldV2, passing on the scaffold padding
 * and drawing each row with ChanItemContent.
 */
package fr.syvator.app.ui.chan

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.ui.search.ListItem
import app.ui.search.SearchListViewModel
import designsystem.SearchListScaffoldV2

@Composable
internal fun ChanScaffoldContent(
    viewModel: SearchListViewModel,
    fragment: ChanHomeFragment,
    scaffoldPadding: PaddingValues,
) {
    // The item lambda ignores its first argument and uses only the ListItem.
    SearchListScaffoldV2(
        viewModel = viewModel,
        contentPadding = scaffoldPadding,
        item = { _, i:ListItem -> ChanItemContent(fragment, i) },
    )
}
