package fr.syvator.app.ui.contact

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import contact.ContactHomeTabItem

/**
 * The contact home screen ContactHomeFragment draws: a spinner until the first lists arrive, then
 * the search field and one tab per [tabs] item ([ContactSection]), the query going to the view
 * model of [navHostFragment].
 */
@Composable
fun ContactHomeContent(
    tabs: List<ContactHomeTabItem>,
    navHostFragment: ContactHomeFragment,
    state: State<ContactHomeViewModel.State>,
) {
    if (state.value.loading) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        return
    }
    val viewModel = navHostFragment.viewModel
    val query = viewModel.query.collectAsState()
    val sections = ArrayList(tabs.map { stringResource(it.tab.title) to it.content })
    ContactSection(sections, query.value, viewModel::setQuery)
}
