/*
 * Renders the shared-files search list for the fragment's team and draws each row with
 * SharedFilesListItemContent.
 */
package fr.syvator.app.ui.sharedfiles

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.search.SearchListViewModel
import designsystem.SearchListScaffoldV2
import fr.syvator.app.domain.entities.search.SearchListIdentifier

@Composable
fun SharedFilesBodyContent(fragment: SharedFilesFragment, padding: PaddingValues) {
    // The Hilt assisted factory builds the view model from the fragment's team and the SharedFiles
    // list identifier, passing null for the two middle arguments.
    val viewModel = hiltViewModel<SearchListViewModel, SearchListViewModel.Factory>(
        creationCallback = { factory -> factory.create(fragment.team, null, null, SearchListIdentifier.SharedFiles) }
    )
    SearchListScaffoldV2(
        viewModel = viewModel,
        modifier = Modifier.fillMaxSize(),
        padding = padding,
        content = { _, item -> SharedFilesListItemContent(fragment, item) }
    )
}
