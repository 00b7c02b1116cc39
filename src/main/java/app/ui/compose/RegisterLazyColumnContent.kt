/*
 * Fills a LazyListScope from the current prescriber UI state and the form flag. An optional
 * team-name row and an optional SSO-session row come first. Then exactly one body follows: the
 * known-identifier item when user info cannot be edited and an identifier is known; otherwise the
 * collapsed form when formState is false; otherwise the search field, one item per datasource
 * entry, and a footer. The state is read again at each check rather than stored once.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import forms.RegisterPrescriberActions
import app.forms2.RegisterPrescriberViewModel
import app.forms2.RegisterListResult as SearchResult

/**
 * Content block of the registration search list.
 */
class RegisterLazyColumnContent(
    @JvmField val uiState: MutableState<*>,
    @JvmField val interactions: RegisterPrescriberActions,
    @JvmField val formState: MutableState<*>,
    @JvmField val focusRequester: androidx.compose.ui.focus.FocusRequester,
    @JvmField val focusManager: androidx.compose.ui.focus.FocusManager,
    @JvmField val viewModel: RegisterPrescriberViewModel,
    @JvmField val searchText: MutableState<*>,
) : Function1<Any?, Any?> {
    override fun invoke(scopeArg: Any?): Any? {
        // The argument must be a LazyListScope, or the cast throws ClassCastException.
        val lazyListScope = scopeArg as androidx.compose.foundation.lazy.LazyListScope
        // A team name that is empty or only whitespace adds no row.
        if (!(uiState.value as RegisterPrescriberViewModel.UiState).teamName.isBlank()) {
            val teamNameItem = TeamNameItem(uiState)
            lazyListScope.item { teamNameItem() }
        }
        if ((uiState.value as RegisterPrescriberViewModel.UiState).hasSsoSession) {
            val ssoSessionItem = SsoSessionItem(uiState)
            lazyListScope.item { ssoSessionItem() }
        }
        // Only an explicit false counts as non-editable here, and a known identifier is also
        // needed before the search UI is replaced.
        val cannotEditUserInfo = (uiState.value as RegisterPrescriberViewModel.UiState).canEditUserInfo == false
        if (cannotEditUserInfo &&
            (uiState.value as RegisterPrescriberViewModel.UiState).knownProfessionalIdentifier != null
        ) {
            val knownIdentifierItem = KnownIdentifierItem(interactions, uiState)
            lazyListScope.item { knownIdentifierItem.run { invoke() } }
        } else if (!(formState.value as Boolean)) {
            val collapsedFormItem = CollapsedFormItem(interactions, formState)
            lazyListScope.item { collapsedFormItem() }
        } else {
            val searchFieldItem = SearchFieldItem(focusRequester, focusManager, viewModel, searchText)
            lazyListScope.item { searchFieldItem.run { invoke() } }
            // Example: a datasource of [Loading] gives search field, loading row, footer; an empty
            // datasource gives only search field and footer.
            for (result in (uiState.value as RegisterPrescriberViewModel.UiState).datasource) {
                if (result == SearchResult.Loading) {
                    // Loading and Empty reuse shared lambdas from RegisterPrescriberLambdas
                    // instead of creating new item objects.
                    lazyListScope.item(content = RegisterPrescriberLambdas.loadingItem)
                    continue
                }
                if (result == SearchResult.Empty) {
                    lazyListScope.item(content = RegisterPrescriberLambdas.emptyItem)
                    continue
                }
                // Any entry other than Loading, Empty or an Item throws NoWhenBranchMatchedException.
                if (result !is SearchResult.Item) {
                    throw NoWhenBranchMatchedException()
                }
                val searchResultItem = SearchResultItem(result, focusManager, viewModel, interactions)
                lazyListScope.item { searchResultItem() }
            }
            val searchFooterItem = SearchFooterItem(interactions)
            lazyListScope.item { searchFooterItem() }
        }
        return Unit
    }
}
