package app.ui.search

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import fr.syvator.app.domain.entities.MineDexConstantItem
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.module.minedex.MineDexPatientViewModel
import fr.syvator.app.ui.invitations.InvitationsState
import fr.syvator.app.ui.onboarding.OnBoardingViewModel.OnboardingStep
import fr.syvator.app.ui.patient.PatientNewObservationFragment
import fr.syvator.app.ui.search.SearchSource
import fr.syvator.app.ui.search.SelectableSearchActivity
import fr.syvator.app.ui.search.SearchViewModel
import fr.syvator.app.ui.search.search
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.datasource2.MessageStore
import strings.toStringResource

/** Callbacks of several screens; [kind] selects the behaviour. */
class SearchCallbacks(
    private val kind: Int,
    private val owner: Any,
    private val payload: Any?,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // Every branch returns Unit except the last, which returns the view model from
        // factory.create.
        return when (kind) {
            // Starts a search once the query is long enough for the source.
            0 -> {
                val request = p1 as TextFieldValue
                val viewModel = (owner as SelectableSearchActivity).viewModel
                val query = request.text
                val source = payload as SearchSource<*>
                // Shorter queries do nothing at all, so earlier results stay on screen. With
                // minQuerySize 3, "ab" is ignored and "abc" searches.
                if (query.length >= source.minQuerySize) {
                    // Cancelling first means only the search for the latest query keeps running.
                    viewModel.searchJob?.cancel()
                    // Keeps the current data source and sets the UiState flag to true before the
                    // new search starts.
                    viewModel._uiState.update { SearchViewModel.UiState(it.dataSource, true) }
                    viewModel.searchJob = viewModel.viewModelScope.launch { viewModel.search(query, source) }
                }
                Unit
            }

            // Passes the item id together with the entered text.
            1 -> {
                val text = p1 as String?
                (owner as (String, String?) -> Unit)(
                    (payload as InvitationsState.Item).id,
                    text,
                )
                Unit
            }

            // Pain care group: capitalized title label and an input keyed by the item slug.
            3 -> {
                val group = p1 as GroupBuilder
                val prefix = (owner as MineDexPatientViewModel).constantPrefix
                val pain = payload as MineDexConstantItem
                // Only the first title character is uppercased, so "back pain" becomes "Back
                // pain". The input key is the bare slug, without the prefix.
                with(group) {
                    // For example, prefix "pain-" and slug "back" give the tag "pain-back".
                    tag = prefix + pain.slug
                    +label(label = pain.title.replaceFirstChar { it.uppercaseChar() }.toStringResource())
                    +input(tag = pain.slug, placeholder = pain.placeholder?.toStringResource())
                }
                Unit
            }

            4 -> {
                val step = p1 as OnboardingStep
                (owner as (Int?, OnboardingStep) -> Unit)(
                    (payload as androidx.compose.foundation.pager.PagerState).currentPage,
                    step,
                )
                Unit
            }

            // View model factory call for the observation screen.
            else -> {
                val factory = p1 as SearchListViewModel.Factory
                val storeKey = (owner as PatientNewObservationFragment).args.key
                factory.create(storeKey.team, null, null, payload as SearchListIdentifier)
            }
        }
    }
}
